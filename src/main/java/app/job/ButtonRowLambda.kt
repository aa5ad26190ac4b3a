/*
 * Draws a padded, rounded card that stacks the j4.g content for listState above a horizontal row
 * holding two z2_2.f buttons: a dismiss button wired straight to onClick, and a confirm button
 * whose handler is a ConfirmActionLambda built from onItem and listState. The kind field chooses
 * between the JobActionCallback and DialogButtonContents button contents, the group key, and the
 * ConfirmActionLambda mode, which is 0 for kind 0 and 1 otherwise. Each layout node is opened with
 * d0() and filled through U.c_2.y setters, and the two trailing q(true) calls pair with those
 * openings.
 */
package app.job

import Q.j4
import Q.m4_2
import Q.z2_2
import app.dialog.DialogButtonContents
import app.theme.AppColors

/**
 * Only kind == 0 is tested, so every nonzero kind, not just 1, selects the dialog variant.
 */
class ButtonRowLambda(
    val listState: m4_2,
    val onClick: Function0<Unit>,
    val onItem: Function1<*, *>,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as U.m_2
        val changed = (p2 as Number).toInt()
        // The body runs unless the low two bits of changed equal 2 and D() returns true, in which
        // case T() is called instead; for example changed 6 gives 6 and 3 = 2 and defers to D(),
        // while changed 5 gives 1 and always draws.
        if ((changed and 3) != 2 || !(composer as U.q_2).D()) {
            val modifier = androidx.compose.foundation.layout.b_2.k(
                androidx.compose.foundation.a_2.b(
                    O.b_2.i(
                        g0.o_2.a,
                        G.e_2.b(24)
                    ),
                    AppColors.cardBackground,
                    n0.O_2.a
                ),
                20
            )
            val column = y.u_2.a(
                y.j_2.h(12),
                g0.c_2.G,
                composer, 54
            )
            val composerImpl = composer as U.q_2
            val density = composerImpl.P
            val locals = composerImpl.n()
            val measurePolicy = g0.a_2.d(composer, modifier)
            val measure = F0.j_2.b
            composerImpl.d0()
            // O_3 chooses between m(measure) and n0(); either way the same setter sequence must
            // follow.
            if (composerImpl.O_3) {
                composerImpl.m(measure)
            } else {
                composerImpl.n0()
            }
            U.c_2.y(composer, F0.j_2.f, column)
            U.c_2.y(composer, F0.j_2.e, locals)
            // The density setter runs only for a new node or when the slot value differs from P.
            if (composerImpl.O_3 || composerImpl.N() != density) {
                l1.h.y(density, composerImpl, density, F0.j_2.g)
            }
            U.c_2.y(composer, F0.j_2.d, measurePolicy)
            j4.g(
                listState,
                null, null,
                0, composer, 0
            )
            val arrangement = y.l0_2.a(
                y.j_2.h(8),
                g0.c_2.C,
                composer, 6
            )
            val density2 = composerImpl.P
            val locals2 = composerImpl.n()
            val measurePolicy2 = g0.a_2.d(composer, g0.o_2.a)
            composerImpl.d0()
            if (composerImpl.O_3) {
                composerImpl.m(measure)
            } else {
                composerImpl.n0()
            }
            U.c_2.y(composer, F0.j_2.f, arrangement)
            U.c_2.y(composer, F0.j_2.e, locals2)
            if (composerImpl.O_3 || composerImpl.N() != density2) {
                l1.h.y(density2, composerImpl, density2, F0.j_2.g)
            }
            U.c_2.y(composer, F0.j_2.d, measurePolicy2)
            z2_2.f(
                onClick, null, false,
                null, null, null, null, null, null,
                if (kind == 0) JobActionCallback.dismissContent else DialogButtonContents.dismissContent,
                composer, 805306368, 510
            )
            // The key passed to Z depends on kind; the group is balanced by the q(false) after the
            // handler lookup.
            composerImpl.Z(if (kind == 0) -1762780125 else -1908969707)
            val itemLambda = onItem
            // Plain or evaluates both h and j on every pass; the handler is rebuilt when either
            // reports true or the slot still holds U.l_2.a, and k0 stores it.
            val invalid = composerImpl.h(itemLambda) or composerImpl.j(listState)
            var update = composerImpl.N()
            if (invalid || update === U.l_2.a) {
                update = ConfirmActionLambda(itemLambda, listState, if (kind == 0) 0 else 1)
                composerImpl.k0(update)
            }
            val onConfirm = update as Function0<Unit>
            composerImpl.q(false)
            z2_2.f(
                onConfirm, null, false,
                null, null, null, null, null, null,
                if (kind == 0) JobActionCallback.confirmContent else DialogButtonContents.confirmContent,
                composer, 805306368, 510
            )
            // These pair with the two d0() openings, inner row first, then outer column.
            composerImpl.q(true)
            composerImpl.q(true)
        } else {
            (composer as U.q_2).T()
        }
        return Unit
    }
}
