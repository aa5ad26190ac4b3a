/*
 * Runs one of five behaviours from a single invoke, chosen by kind, with callback and stateValue
 * cast to a different type in each. Kind 0 and the default branch each draw one z2_2.f button, and
 * kind 1 draws H.l_2.b with a String and a String-change handler. Kind 2 composes nothing and
 * returns a Boolean equality check. Kind 3 builds a node from a k4.W_2 state whose properties,
 * including a LatLngBounds, are pushed through a fixed series of setters. Kind 4 draws a
 * full-screen scrim over an AsyncImage, with a drag offset that fades both, and with tap, pointer
 * and close-button handlers driven by stateValue.
 */
package app.job

import Q.z2_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.ui.actions.StateUpdateAction
import app.gesture.DragGestureHandler
import app.i18n.Translations
import app.icons.AppIcons
import app.theme.AppColors
import app.viewer.StateClickLambda
import app.viewer.StateValueLambda
import coil3.compose.SingletonAsyncImageKt
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Any kind outside 0 to 4 falls to the default button branch; for example kind 1 expects callback
 * to be a String and stateValue a Function1<String, Unit>, while kind 4 expects two U.d0_2 states.
 */
class ScreenContentLambda(
    val callback: Any?,
    val kind: Int,
    val stateValue: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind to 4 and swaps the argument order: the first parameter becomes stateValue, which
     * kind 4 hands to StateClickLambda and DragGestureHandler, and the second becomes callback,
     * whose value is the image URL.
     */
    constructor(stateValue: U.d0_2, callback: U.d0_2) : this(callback, 4, stateValue)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as U.m_2
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !(composer as U.q_2).D()) {
                    val composerImpl = composer as U.q_2
                    composerImpl.Z(2048607531)
                    val capturedCallback = callback as Function0<Unit>
                    // The StateUpdateAction (mode 17) is rebuilt only when h reports a new
                    // callback or the slot holds U.l_2.a; a different stateValue alone does not
                    // rebuild it.
                    val invalid = composerImpl.h(capturedCallback)
                    var lambda = composerImpl.N()
                    if (invalid || lambda === U.l_2.a) {
                        lambda = StateUpdateAction(capturedCallback, stateValue as U.d0_2, 17)
                        composerImpl.k0(lambda)
                    }
                    val onClick = lambda as Function0<Unit>
                    composerImpl.q(false)
                    z2_2.f(
                        onClick, null, false,
                        null, null, null, null, null, null,
                        IconStyles.buttonContent,
                        composerImpl, 0x30000000, 510
                    )
                } else {
                    (composer as U.q_2).T()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as U.m_2
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !(composer as U.q_2).D()) {
                    val style = Q0.L_2(AppColors.textPrimary, O.g_2.M(15), null, 0L, null, 0, 0L, 16777212)
                    val selectionColors = n0.W_2(AppColors.accent)
                    val layout = androidx.compose.foundation.layout.c_2.d(g0.o_2.a, 1.0F)
                    val text = callback as String
                    // TextContentLambda mode 0 over the same text is wrapped by c0.i_2.d and
                    // passed as the trailing content argument of H.l_2.b, next to the accent-based
                    // selection colours.
                    val lambda = c0.i_2.d(474482419, TextContentLambda(text, 0), composer)
                    H.l_2.b(
                        text, stateValue as Function1<String, Unit>, layout,
                        false, false, style, null, null, false, 0, 0, null, null, null,
                        selectionColors, lambda,
                        composer, 0x180, 0x30000, 16344
                    )
                } else {
                    (composer as U.q_2).T()
                }
                return Unit
            }
            2 -> {
                // Returns true only when p1 equals callback and p2 equals stateValue, both by ==;
                // for example p1 = a, p2 = b against callback a and stateValue c gives false.
                val first = p1 as x5.k_2
                val second = p2 as x5.k_2
                return first == callback as x5.b_2 && second == stateValue as x5.b_2
            }
            3 -> {
                val composer = p1 as U.m_2
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !(composer as U.q_2).D()) {
                    val composerImpl = composer as U.q_2
                    composerImpl.Z(-2039993954)
                    val applier = composerImpl.a
                    val capturedComposition = applier as k4.r_2
                    val jobState = callback as k4.W_2
                    // When jobState.a holds true, the applier's view gets importance 4, which in
                    // the Android View API is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS.
                    if (jobState.a.value as Boolean) {
                        capturedComposition.y.setImportantForAccessibility(4)
                    }
                    // These two values, read through l() and cast to c1.c_2 and c1.m_2, feed both
                    // the cached factory and the first two node setters.
                    val density = composerImpl.l(G0.y0_2.h) as c1.c_2
                    val layoutDirection = composerImpl.l(G0.y0_2.n) as c1.m_2
                    composerImpl.Z(-513396093)
                    val changedState = composerImpl.h(jobState)
                    val view = capturedComposition.x
                    // Plain or runs all four change checks on every pass; any true result, or an
                    // empty slot, rebuilds the K4.A_2 factory.
                    val invalid = changedState or composerImpl.j(view) or composerImpl.h(density) or composerImpl.h(layoutDirection)
                    var update = composerImpl.N()
                    if (invalid || update === U.l_2.a) {
                        val factory = K4.A_2(jobState, view, density, layoutDirection, 1)
                        composerImpl.k0(factory)
                        update = factory
                    }
                    val nodeFactory = update as Function0<Any?>
                    composerImpl.q(false)
                    if (applier !is k4.r_2) {
                        U.c_2.s()
                        throw NullPointerException()
                    }
                    // The node group opened by U(0x7D, ...) is paired with the q(true) after the
                    // last setter.
                    composerImpl.U(0x7D, 1, null, null)
                    composerImpl.q = true
                    if (composerImpl.O_3) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    // Setters run in fixed order: B for density, layout direction, the jobState.b
                    // string and view slot 16, then y for slots 17 to 0x15 from jobState.a()
                    // fields a to d, slots 0 to 4 from its remaining fields (slot 0 takes the
                    // LatLngBounds), slot 5 from jobState.h, and slots 6 to 0xF from jobState.b()
                    // fields a to j.
                    U.c_2.B(composerImpl, k4.U_2.u, density)
                    U.c_2.B(composerImpl, k4.U_2.w, layoutDirection)
                    U.c_2.B(composerImpl, k4.U_2.x, jobState.b.value as String?)
                    U.c_2.B(composerImpl, k4.T_2(view, 16), jobState.d.value as y.g0_2?)
                    if (jobState.e.value != null) {
                        throw ClassCastException()
                    }
                    // Slot 17 is set to null on every pass.
                    U.c_2.y(composerImpl, k4.T_2(view, 17), null)
                    U.c_2.y(composerImpl, k4.T_2(view, 0x12), jobState.a().a)
                    U.c_2.y(composerImpl, k4.T_2(view, 0x13), jobState.a().b)
                    U.c_2.y(composerImpl, k4.T_2(view, 20), jobState.a().c)
                    U.c_2.y(composerImpl, k4.T_2(view, 0x15), jobState.a().d)
                    val bounds: LatLngBounds? = jobState.a().e
                    U.c_2.y(composerImpl, k4.T_2(view, 0), bounds)
                    U.c_2.y(composerImpl, k4.T_2(view, 1), jobState.a().f)
                    U.c_2.y(composerImpl, k4.T_2(view, 2), jobState.a().g)
                    U.c_2.y(composerImpl, k4.T_2(view, 3), jobState.a().h_2)
                    U.c_2.y(composerImpl, k4.T_2(view, 4), jobState.a().i)
                    U.c_2.y(composerImpl, k4.T_2(view, 5), jobState.h.value as Int?)
                    U.c_2.y(composerImpl, k4.T_2(view, 6), jobState.b().a)
                    U.c_2.y(composerImpl, k4.T_2(view, 7), jobState.b().b)
                    U.c_2.y(composerImpl, k4.T_2(view, 8), jobState.b().c)
                    U.c_2.y(composerImpl, k4.T_2(view, 9), jobState.b().d)
                    U.c_2.y(composerImpl, k4.T_2(view, 10), jobState.b().e)
                    U.c_2.y(composerImpl, k4.T_2(view, 11), jobState.b().f)
                    U.c_2.y(composerImpl, k4.T_2(view, 12), jobState.b().g)
                    U.c_2.y(composerImpl, k4.T_2(view, 13), jobState.b().h_2)
                    U.c_2.y(composerImpl, k4.T_2(view, 14), jobState.b().i)
                    U.c_2.y(composerImpl, k4.T_2(view, 0xF), jobState.b().j)
                    val currentState = jobState.c
                    // jobState.c is read here for the node and read again below to derive
                    // jobCallback.
                    U.c_2.B(composerImpl, k4.U_2.v, currentState.value as k4.g_2?)

                    // q(true) pairs with the U opening, q(false) with the Z(-2039993954) group.
                    composerImpl.q(true)
                    composerImpl.q(false)
                    O.g_2.d(composerImpl, 0)
                    val jobCallback = k4.h.a.a(currentState.value as k4.g_2?)
                    // stateValue is the content lambda, run by U.c_2.a with jobCallback.
                    U.c_2.a(jobCallback, stateValue as Function2<Any?, Any?, Any?>, composerImpl, 8)
                } else {
                    (composer as U.q_2).T()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as U.m_2
                // The same skip rule as the other kinds, split into two checks.
                val changed = (p2 as Number).toInt() and 3
                if (changed == 2) {
                    val skipping = composer as U.q_2
                    if (skipping.D()) {
                        skipping.T()
                        return Unit
                    }
                }
                val composerImpl = composer as U.q_2
                composerImpl.Z(2050012726)
                // The offset state is created only when the slot is empty and has no change check,
                // so a new stateValue or callback does not reset it.
                var offsetSlot = composerImpl.N()
                val empty = U.l_2.a
                if (offsetSlot === empty) {
                    offsetSlot = U.c_2.u(0.0F)
                    composerImpl.k0(offsetSlot)
                }
                val offset = offsetSlot as U.d0_2
                composerImpl.q(false)

                // The backdrop fades and the image shrinks as it is dragged further away.
                val scrimAlpha = A3.b_2.q(Math.abs((offset.value as Number).toFloat()) / 700.0F, 0.0F, 1.0F)
                val a3 = g0.o_2.a
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                val scrimColor = n0.u_2.b
                val rectangleShape = n0.O_2.a
                // Example: an offset of -350 gives scrimAlpha 350 / 700 = 0.5, so the scrim
                // colour's alpha is 1 - 0.55 * 0.5 = 0.725; any offset of 700 or more in either
                // direction clamps to 1 and gives 0.45.
                val scrimModifier = androidx.compose.foundation.a_2.b(
                    fillMaxSize,
                    n0.u_2.c(scrimColor, 1.0F - 0.55F * scrimAlpha),
                    rectangleShape
                )
                composerImpl.Z(2050025606)
                val interactionSlot = composerImpl.N()
                // l1.h.x is called only when the slot is empty; otherwise the stored value is
                // reused.
                val scrimInteraction = (if (interactionSlot === empty) l1.h.x(composerImpl) else interactionSlot) as w.l_2
                composerImpl.q(false)
                composerImpl.Z(2050028811)
                val visibility = stateValue as U.d0_2
                val dismissChanged = composerImpl.h(visibility)
                var dismissSlot = composerImpl.N()
                // The scrim's tap runs StateClickLambda mode 19 on stateValue; it is rebuilt when
                // h reports a new stateValue or the slot is empty.
                if (dismissChanged || dismissSlot === empty) {
                    dismissSlot = StateClickLambda(visibility, 19)
                    composerImpl.k0(dismissSlot)
                }
                val onDismiss = dismissSlot as Function0<Unit>
                composerImpl.q(false)
                val scrimClickable = androidx.compose.foundation.a_2.e(
                    scrimModifier, scrimInteraction, null, false, null, onDismiss, 28
                )
                composerImpl.Z(2050031164)
                val dragChanged = composerImpl.h(visibility)
                var pointerSlot = composerImpl.N()
                if (dragChanged || pointerSlot === empty) {
                    // DragGestureHandler mode 2 gets both the offset and stateValue, and z0.z_2.a
                    // takes it with Unit as key, so only the cached instance carries changes.
                    pointerSlot = DragGestureHandler(offset, 2, visibility)
                    composerImpl.k0(pointerSlot)
                }
                val scrimPointer = pointerSlot as PointerInputEventHandler
                composerImpl.q(false)
                val scrimBox = z0.z_2.a(scrimClickable, Unit, scrimPointer)

                val alignment = g0.c_2.x
                // The outer box uses alignment g0.c_2.x and is paired with the final q(true).
                val columnPolicy = y.n_2.d(alignment, false)
                val columnDensity = composerImpl.P
                val columnLocals = composerImpl.n()
                val columnElement = g0.a_2.d(composerImpl, scrimBox)
                val factory = F0.j_2.b
                composerImpl.d0()
                if (composerImpl.O_3) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.n0()
                }
                val setPolicy = F0.j_2.f
                U.c_2.y(composerImpl, setPolicy, columnPolicy)
                val setLocals = F0.j_2.e
                U.c_2.y(composerImpl, setLocals, columnLocals)
                val setKeyHash = F0.j_2.g
                if (composerImpl.O_3 || composerImpl.N() != columnDensity) {
                    l1.h.y(columnDensity, composerImpl, columnDensity, setKeyHash)
                }
                val setModifier = F0.j_2.d
                U.c_2.y(composerImpl, setModifier, columnElement)

                val a5 = androidx.compose.foundation.layout.a_2.a
                // The image URL may be null; it is passed to AsyncImage unchanged.
                val imageUrl = (callback as U.d0_2).value as String?
                val crop = D0.i_2.b
                val sheetModifier = androidx.compose.foundation.layout.c_2.d(a3, 1.0F)
                composerImpl.Z(-1921525519)
                // StateValueLambda mode 9 captures only offset, which is itself stored once, so it
                // is cached without a change check and passed to b_2.g.
                var offsetLambdaSlot = composerImpl.N()
                if (offsetLambdaSlot === empty) {
                    offsetLambdaSlot = StateValueLambda(offset, 9)
                    composerImpl.k0(offsetLambdaSlot)
                }
                val updateOffset = offsetLambdaSlot as Function1<c1.c_2, Any?>
                composerImpl.q(false)
                // The image alpha is 1 - 0.15 * scrimAlpha, so 0.925 at scrimAlpha 0.5 and 0.85
                // once the offset reaches 700.
                val sheetAlpha = O.d.L(
                    androidx.compose.foundation.layout.b_2.g(sheetModifier, updateOffset),
                    1.0F - scrimAlpha * 0.15F
                )
                SingletonAsyncImageKt.AsyncImage_10Xjiaw(
                    imageUrl, null, sheetAlpha, null, null, null, crop, 0.0F, null, 0, false,
                    composerImpl, 0x180030, 0, 1976
                )

                // The close button is aligned with g0.c_2.v inside the outer box, then gets b_2.k
                // 16 and size 44, a G.e_2.a clip, scrimColor at 0.45 and a 1-unit border of
                // n0.u_2.c at 0.35.
                val dragMod = androidx.compose.foundation.layout.c_2.m(
                    androidx.compose.foundation.layout.b_2.k(a5.align(a3, g0.c_2.v), 16),
                    44
                )
                val dragClip = G.e_2.a
                val dragShape = androidx.compose.foundation.a_2.b(
                    O.b_2.i(dragMod, dragClip),
                    n0.u_2.c(scrimColor, 0.45F),
                    rectangleShape
                )
                val sheetColor = n0.u_2.c
                val dragBorder = O.h.O(dragShape, 1, n0.u_2.c(sheetColor, 0.35F), dragClip)
                composerImpl.Z(-1921507926)
                // The close handler uses mode 20, distinct from the scrim's mode 19, under the
                // same change check on stateValue.
                val closeChanged = composerImpl.h(visibility)
                var closeSlot = composerImpl.N()
                if (closeChanged || closeSlot === empty) {
                    closeSlot = StateClickLambda(visibility, 20)
                    composerImpl.k0(closeSlot)
                }
                val onClose = closeSlot as Function0<Unit>
                composerImpl.q(false)
                val dragClickable = androidx.compose.foundation.a_2.f(7, dragBorder, onClose, null, false)
                val dragPolicy = y.n_2.d(alignment, false)
                val dragDensity = composerImpl.P
                val dragLocals = composerImpl.n()
                val dragElement = g0.a_2.d(composerImpl, dragClickable)
                // This second box node is nested inside the first, with the same create-or-n0
                // choice and setter order.
                composerImpl.d0()
                if (composerImpl.O_3) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.n0()
                }
                U.c_2.y(composerImpl, setPolicy, dragPolicy)
                U.c_2.y(composerImpl, setLocals, dragLocals)
                if (composerImpl.O_3 || composerImpl.N() != dragDensity) {
                    l1.h.y(dragDensity, composerImpl, dragDensity, setKeyHash)
                }
                U.c_2.y(composerImpl, setModifier, dragElement)

                // The icon's description comes from Translations for common.close.
                Q.p1_2.b(
                    AppIcons.close(),
                    Translations.translate("common.close", composerImpl),
                    androidx.compose.foundation.layout.c_2.m(a3, 18),
                    sheetColor,
                    composerImpl, 0xD80, 0
                )

                // The first q(true) pairs with the button box, the second with the outer box;
                // dropping either unbalances them.
                composerImpl.q(true)
                composerImpl.q(true)
                return Unit
            }
            else -> {
                val composer = p1 as U.m_2
                val changed = (p2 as Number).toInt()
                if ((changed and 3) != 2 || !(composer as U.q_2).D()) {
                    // stateValue is the label for TextContentLambda mode 4; callback goes to
                    // z2_2.f uncached.
                    val lambda = c0.i_2.d(125317338, TextContentLambda(stateValue as String, 4), composer)
                    z2_2.f(
                        callback as Function0<Unit>, null, false,
                        null, null, null, null, null, null,
                        lambda,
                        composer, 0x30000000, 510
                    )
                } else {
                    (composer as U.q_2).T()
                }
                return Unit
            }
        }
    }
}
