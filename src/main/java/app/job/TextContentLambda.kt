/*
 * Renders one of five small composable bodies chosen by kind, each using the captured text. Kinds
 * 0 and 2 wrap an inner content lambda and add a placeholder string only while text is empty. Kind
 * 1 and any unlisted kind draw text itself with fixed styling. Kind 3 builds a column with a round
 * icon badge and two translated lines, the second formatted with text. Every branch first checks
 * the flags from p3, and when the composer allows skipping it calls T instead of emitting
 * anything.
 */
package app.job

import Q.H3_2

import app.i18n.TranslationTable
import theme.AppColors

/** Runs the three-argument composable body selected by [kind] with the captured [text]. */
class TextContentLambda(
    @JvmField val text: String,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val innerContent = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as U.m_2
                var changedF = (p3 as Number).toInt()
                // When neither bit of 0b0110 is set, the flags are completed from
                // composer.j(innerContent): 0b0100 if it returns true, 0b0010 otherwise. With p3
                // of 0 and a false result, changedF becomes 2, and 2 and 0b10011 is 2, not
                // 0b10010, so the body runs.
                if ((changedF and 0b0110) == 0) {
                    changedF = changedF or if ((composer as U.q_2).j(innerContent)) 0b0100 else 0b0010
                }
                if ((changedF and 0b10011) == 0b10010 && (composer as U.q_2).D()) {
                    (composer as U.q_2).T()
                } else {
                    val impl = composer as U.q_2
                    impl.Z(646194509)
                    // The placeholder is only emitted while text is empty, and it comes before
                    // innerContent within this group.
                    if (text.isEmpty()) {
                        H3_2.b(
                            O.i_2.O0("post.field.description.ph", impl), null, AppColors.placeholder,
                            O.g_2.M(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            impl, 3072, 0, 131058
                        )
                    }
                    // q(false) closes the group opened by Z on both paths, so the begin and end
                    // calls stay paired whether or not the placeholder was drawn.
                    impl.q(false)
                    // Only the bits in 0b1110 are forwarded; changedF of 0b10110 reaches
                    // innerContent as 0b0110.
                    innerContent(impl, changedF and 0b1110)
                }
            }
            1 -> {
                val composer = p2 as U.m_2
                // Without an inner lambda, the flags from p3 are tested directly against 0b10001
                // with no completion step.
                if (((p3 as Number).toInt() and 0b10001) == 0b10000 && (composer as U.q_2).D()) {
                    (composer as U.q_2).T()
                } else {
                    val fontSize = O.g_2.M(13)
                    val fontWeight = U0.z_2.A
                    val color = n0.O_2.d(0xFFEA580CL)
                    H3_2.b(
                        text, null, color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 200064, 0, 131026
                    )
                }
            }
            2 -> {
                val innerContent = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as U.m_2
                var changedF = (p3 as Number).toInt()
                if ((changedF and 0b0110) == 0) {
                    changedF = changedF or if ((composer as U.q_2).j(innerContent)) 0b0100 else 0b0010
                }
                if ((changedF and 0b10011) == 0b10010 && (composer as U.q_2).D()) {
                    (composer as U.q_2).T()
                } else {
                    val impl = composer as U.q_2
                    impl.Z(1134174760)
                    // Same structure as kind 0, with a different group key and a literal 0 as the
                    // placeholder.
                    if (text.isEmpty()) {
                        H3_2.b(
                            "0", null, AppColors.placeholder, O.g_2.M(15), null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, impl, 3078, 0, 131058
                        )
                    }
                    impl.q(false)
                    innerContent(impl, changedF and 0b1110)
                }
            }
            3 -> {
                val composer = p2 as U.m_2
                if (((p3 as Number).toInt() and 0b10001) == 0b10000 && (composer as U.q_2).D()) {
                    (composer as U.q_2).T()
                } else {
                    val modifier = g0.o_2.a
                    val columnModifier = androidx.compose.foundation.layout.b_2.l(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 14, 18
                    )
                    val alignment = g0.c_2.G
                    val columnPolicy = y.u_2.a(y.j_2.h(8), alignment, composer, 54)
                    val impl = composer as U.q_2
                    val columnHash = impl.P
                    val columnLocals = impl.n()
                    val columnMaterialized = g0.a_2.d(composer, columnModifier)
                    val constructor = F0.j_2.b
                    // Each node is opened with d0, then m is called when O_3 is set and n0
                    // otherwise; the measure policy, locals and modifier are written on both
                    // paths.
                    impl.d0()
                    if (impl.O_3) {
                        impl.m(constructor)
                    } else {
                        impl.n0()
                    }
                    val setMeasurePolicy = F0.j_2.f
                    U.c_2.y(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = F0.j_2.e
                    U.c_2.y(composer, setLocals, columnLocals)
                    val setHash = F0.j_2.g
                    // The hash is written only when O_3 is set or N() differs from the P read
                    // before the node was opened.
                    if (impl.O_3 || impl.N() != columnHash) {
                        l1.h.y(columnHash, impl, columnHash, setHash)
                    }
                    val setModifier = F0.j_2.d
                    U.c_2.y(composer, setModifier, columnMaterialized)

                    // Round icon badge
                    val circle = O.b_2.i(androidx.compose.foundation.layout.c_2.m(modifier, 46), G.e_2.a)
                    val accent = AppColors.accent
                    val badgeModifier = androidx.compose.foundation.a_2.b(circle, n0.u_2.c(accent, 0.1f), n0.O_2.a)
                    val boxPolicy = y.n_2.d(g0.c_2.x, false)
                    val boxHash = impl.P
                    val boxLocals = impl.n()
                    val boxMaterialized = g0.a_2.d(composer, badgeModifier)
                    impl.d0()
                    if (impl.O_3) {
                        impl.m(constructor)
                    } else {
                        impl.n0()
                    }
                    U.c_2.y(composer, setMeasurePolicy, boxPolicy)
                    U.c_2.y(composer, setLocals, boxLocals)
                    if (impl.O_3 || impl.N() != boxHash) {
                        l1.h.y(boxHash, impl, boxHash, setHash)
                    }
                    U.c_2.y(composer, setModifier, boxMaterialized)
                    Q.p1_2.b(u3.c_2.W(), null, androidx.compose.foundation.layout.c_2.m(modifier, 19), accent, composer, 432, 0)
                    // Closes the badge box before the two texts, so they become children of the
                    // column rather than of the box.
                    impl.q(true)

                    H3_2.b(
                        TranslationTable.translate("userprof.reviewsEmptyTitle"), null, AppColors.textPrimary,
                        O.g_2.M(14), null, U0.z_2.A, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 199680, 0, 131026
                    )
                    // The translated pattern is filled with text through String.format, so a
                    // pattern whose specifier needs a non-string argument throws.
                    H3_2.b(
                        TranslationTable.translate("userprof.reviewsEmptyDesc").format(text), null,
                        AppColors.textSecondary, O.g_2.L(12.5), null, null, null, 0L, null, b1.k_2(3), 0L, 0,
                        false, 0, 0, null, null, composer, 3072, 0, 130546
                    )
                    // Closes the column opened at the start of this branch and must follow every
                    // child.
                    impl.q(true)
                }
            }
            else -> {
                val composer = p2 as U.m_2
                if (((p3 as Number).toInt() and 0b10001) == 0b10000 && (composer as U.q_2).D()) {
                    (composer as U.q_2).T()
                } else {
                    H3_2.b(
                        text, null, AppColors.accent, 0L, null, U0.z_2.z, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 196608, 0, 131034
                    )
                }
            }
        }
    }
}
