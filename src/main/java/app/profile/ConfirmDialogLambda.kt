/*
 * Draws one of fifteen fixed pieces of dialog and sheet content, chosen by the index each instance
 * holds. invoke takes a composer as its first argument and a Number flag as its second. Every
 * branch first checks that flag together with D(), and calls T() instead of drawing when both
 * allow it. Most branches pass a translated string to Q.H3_2.b with different color and size
 * arguments; others draw an icon through Q.p1_2.b, call Q.x_2.a.a or SpinnerKt.Spinner, or build a
 * container holding two texts. The companion keeps one shared instance per index from 0 to 14.
 */
package app.profile

import app.dispatch.DispatchersHolder
import app.i18n.TranslationTable
import app.phone.PhoneFormatter
import app.util.StringResources
import app.theme.AppColors
import app.ui.SpinnerKt

// Small composable pieces for dialogs and sheets, selected by [index].
class ConfirmDialogLambda(
    val index: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * Each branch casts p1 to U.m_2 and p2 to Number first, so other argument types throw
     * ClassCastException. p2 only feeds the skip check and is never forwarded; each content call
     * gets the composer plus its own fixed trailing integers.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // Indices 0 to 13 have their own branch, and else covers 14 and any other value.
        // ConfirmDialogLambda(15) or ConfirmDialogLambda(-1) therefore draws the block message
        // instead of failing.
        when (index) {
            0 -> {
                val composer = p1 as U.m_2
                // Only the low two bits of p2 matter. With p2 = 6, 6 and 3 is 2, so D() decides
                // whether T() runs and nothing is drawn. With p2 = 7 or 0 the bits are 3 or 0, and
                // the text is drawn. Because && short-circuits, the cast to U.q_2 happens only
                // when the bits equal 2.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).D()) {
                    composer.T()
                } else {
                    // The text comes from StringResources.translate with the composer. Every other
                    // content argument is null, zero or false, and branches 1, 13 and else repeat
                    // this exact argument list with only the string changed.
                    Q.H3_2.b(
                        StringResources.translate("apps.withdraw.confirmTitle", composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070,
                    )
                }
            }
            // Same call as branch 0 with the withdraw message key, so the withdraw title and
            // message share their styling arguments.
            1 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).D()) {
                    composer.T()
                } else {
                    Q.H3_2.b(
                        StringResources.translate("apps.withdraw.confirmMsg", composer),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070,
                    )
                }
            }
            // Only the composer and 196608 reach Q.x_2.a.a; every other argument is null or zero.
            // Branch 6 repeats this call exactly, so DRAG_HANDLE and SECOND_DRAG_HANDLE draw the
            // same thing.
            2 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).D()) {
                    composer.T()
                } else {
                    Q.x_2.a.a(
                        null,
                        0f,
                        0f,
                        null,
                        0L,
                        composer,
                        196608,
                    )
                }
            }
            // Passes AppColors.textSecondary and O.g_2.M(14) in the third and fourth positions,
            // with trailing integers 3072 and 131058. Branch 5 passes the same styling with
            // another key, so a style change meant for both needs editing in both places.
            3 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).D()) {
                    composer.T()
                } else {
                    Q.H3_2.b(
                        StringResources.translate("email.newPlaceholder", composer),
                        null,
                        AppColors.textSecondary,
                        O.g_2.M(14),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3072,
                        0,
                        131058,
                    )
                }
            }
            // Primary color plus U0.z_2.A in the sixth position, with trailing integers 196608 and
            // 131034 that no other branch uses.
            4 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).D()) {
                    composer.T()
                } else {
                    Q.H3_2.b(
                        StringResources.translate("v3.myJobs.deleteConfirmTitle", composer),
                        null,
                        AppColors.textPrimary,
                        0L,
                        null,
                        U0.z_2.A,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        196608,
                        0,
                        131034,
                    )
                }
            }
            // Reuses the color, O.g_2.M(14) and trailing integers of branch 3; only the key
            // differs.
            5 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).D()) {
                    composer.T()
                } else {
                    Q.H3_2.b(
                        StringResources.translate("v3.myJobs.deleteConfirmMsg", composer),
                        null,
                        AppColors.textSecondary,
                        O.g_2.M(14),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3072,
                        0,
                        131058,
                    )
                }
            }
            6 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).D()) {
                    composer.T()
                } else {
                    Q.x_2.a.a(
                        null,
                        0f,
                        0f,
                        null,
                        0L,
                        composer,
                        196608,
                    )
                }
            }
            7 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).D()) {
                    composer.T()
                } else {
                    // No translated text here: the spinner gets 22, false and null, then 6, 6 as
                    // trailing integers.
                    SpinnerKt.Spinner(
                        22,
                        false,
                        null,
                        composer,
                        6, 6
                    )
                }
            }
            // The only branch that builds its own container. y.j_2.h(10f) and g0.c_2.F go into
            // y.u_2.a. The resulting policy, the composer's local map and the modifier are handed
            // over through U.c_2.y before both texts are emitted.
            8 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).D()) {
                    composer.T()
                } else {
                    val verticalArrangement = y.j_2.h(10f)
                    val modifier = g0.o_2.a
                    val columnMeasurePolicy = y.u_2.a(verticalArrangement, g0.c_2.F, composer, 6)
                    composer as U.q_2
                    // keyHash is read from composer.P before d0() runs. It is later compared with
                    // N() to decide whether the setter F0.j_2.g runs.
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val modifier2 = g0.a_2.d(composer, modifier)
                    val composeNodeCompanion = F0.j_2.b
                    composer.d0()
                    // O_3 picks between m(composeNodeCompanion) and n0(). Both paths then reach
                    // the same U.c_2.y calls, so any new property set here belongs after this
                    // if-else.
                    if (composer.O_3) {
                        composer.m(composeNodeCompanion)
                    } else {
                        composer.n0()
                    }
                    U.c_2.y(composer, F0.j_2.f, columnMeasurePolicy)
                    U.c_2.y(composer, F0.j_2.e, localMap)
                    val composeNodeSetter = F0.j_2.g
                    // l1.h.y runs with the setter only when O_3 is true or N() differs from
                    // keyHash captured above.
                    if (composer.O_3 || composer.N() != keyHash) {
                        l1.h.y(keyHash, composer, keyHash, composeNodeSetter)
                    }
                    U.c_2.y(composer, F0.j_2.d, modifier2)
                    // Label line with secondary color, O.g_2.M(11), U0.z_2.z and O.g_2.L(0.3),
                    // emitted before the body inside the same container.
                    Q.H3_2.b(
                        StringResources.translate("punct.whatIs", composer),
                        null,
                        AppColors.textSecondary,
                        O.g_2.M(11),
                        null,
                        U0.z_2.z,
                        null,
                        O.g_2.L(0.3),
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        12782976,
                        0,
                        130898,
                    )
                    // The body uses O.g_2.M(14) and adds O.g_2.M(20) in the eleventh position. Its
                    // second trailing integer, 6, is the only nonzero one among this file's text
                    // calls.
                    Q.H3_2.b(
                        StringResources.translate("punct.whatIsBody", composer),
                        null,
                        AppColors.textPrimary,
                        O.g_2.M(14),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        O.g_2.M(20),
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3456,
                        6,
                        130034,
                    )
                    // q(true) pairs with the d0() above and comes after both texts;
                    // SheetContentLambda uses the same d0 … q(true) pairing for each container it
                    // builds.
                    composer.q(true)
                }
            }
            // Share label in AppColors.textPrimary; branch 11 uses the same trailing integers with
            // AppColors.danger.
            9 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).D()) {
                    composer.T()
                } else {
                    Q.H3_2.b(
                        StringResources.translate("userprof.shareProfile", composer),
                        null,
                        AppColors.textPrimary,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131066,
                    )
                }
            }
            10 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).D()) {
                    composer.T()
                } else {
                    // Icon from DispatchersHolder.shareIcon(), passed through c_2.m(g0.o_2.a, 18f)
                    // and AppColors.textPrimary, matching the label color of branch 9. Branch 12
                    // is the same call with the report icon and danger color.
                    Q.p1_2.b(
                        DispatchersHolder.shareIcon(),
                        null,
                        androidx.compose.foundation.layout.c_2.m(g0.o_2.a, 18f),
                        AppColors.textPrimary,
                        composer,
                        432, 0,
                    )
                }
            }
            11 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).D()) {
                    composer.T()
                } else {
                    // AppColors.danger, the same color given to the icon in branch 12.
                    Q.H3_2.b(
                        StringResources.translate("userprof.report", composer),
                        null,
                        AppColors.danger,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131066,
                    )
                }
            }
            12 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).D()) {
                    composer.T()
                } else {
                    // Built like the share icon in branch 10, with PhoneFormatter.reportIcon()
                    // instead.
                    Q.p1_2.b(
                        PhoneFormatter.reportIcon(),
                        null,
                        androidx.compose.foundation.layout.c_2.m(g0.o_2.a, 18f),
                        AppColors.danger,
                        composer,
                        432, 0,
                    )
                }
            }
            13 -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).D()) {
                    composer.T()
                } else {
                    // Unlike the branches above, this text comes from TranslationTable.translate
                    // without the composer, not from StringResources.
                    Q.H3_2.b(
                        TranslationTable.translate("v3.block.confirmTitle"),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070,
                    )
                }
            }
            else -> {
                val composer = p1 as U.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).D()) {
                    composer.T()
                } else {
                    Q.H3_2.b(
                        TranslationTable.translate("v3.block.confirmMsg"),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070,
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        val WITHDRAW_TITLE: ConfirmDialogLambda = ConfirmDialogLambda(0)

        @JvmField
        val WITHDRAW_MESSAGE: ConfirmDialogLambda = ConfirmDialogLambda(1)

        @JvmField
        val DRAG_HANDLE: ConfirmDialogLambda = ConfirmDialogLambda(2)

        @JvmField
        val NEW_EMAIL_PLACEHOLDER: ConfirmDialogLambda = ConfirmDialogLambda(3)

        @JvmField
        val DELETE_JOB_TITLE: ConfirmDialogLambda = ConfirmDialogLambda(4)

        @JvmField
        val DELETE_JOB_MESSAGE: ConfirmDialogLambda = ConfirmDialogLambda(5)

        @JvmField
        val SECOND_DRAG_HANDLE: ConfirmDialogLambda = ConfirmDialogLambda(6)

        @JvmField
        val LOADING_INDICATOR: ConfirmDialogLambda = ConfirmDialogLambda(7)

        /**
         * Selects branch 8, the container with the label and body texts.
         */
        @JvmField
        val WHAT_IS_SECTION: ConfirmDialogLambda = ConfirmDialogLambda(8)

        @JvmField
        val SHARE_PROFILE_TITLE: ConfirmDialogLambda = ConfirmDialogLambda(9)

        @JvmField
        val ICON_PAINTER_A: ConfirmDialogLambda = ConfirmDialogLambda(10)

        @JvmField
        val REPORT_TITLE: ConfirmDialogLambda = ConfirmDialogLambda(11)

        @JvmField
        val ICON_PAINTER_B: ConfirmDialogLambda = ConfirmDialogLambda(12)

        @JvmField
        val BLOCK_TITLE: ConfirmDialogLambda = ConfirmDialogLambda(13)

        /**
         * The only field that reaches the else branch. Any index outside 0 to 13 gives this same
         * output.
         */
        @JvmField
        val BLOCK_MESSAGE: ConfirmDialogLambda = ConfirmDialogLambda(14)
    }
}
