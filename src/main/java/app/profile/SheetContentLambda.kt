/*
 * Draws one of two bottom-sheet contents, chosen by kind, and reads its three Any? fields as
 * different types per kind. For kind 0, job is a JobDto, profile a JobMeta and items a list of
 * JobActionItem. These become a header with avatar, title and meta summary, then a divider and one
 * action row per item. For any other kind, items is a FormModel, job a state holding the selected
 * category set and profile a state holding free text. These become a chip selector plus an extra
 * field while "other" is selected. A field of the wrong type for the chosen kind throws
 * ClassCastException.
 */
package app.profile

import app.actions.StateActionLambda
import app.availability.ui.AvailabilityScreenKt
import app.job.JobFormCallback
import app.chat.ui.ExperienceIcons
import app.util.StringResources
import app.theme.AppColors
import app.ui.FormModel
import app.ui.JobAvatarKt
import app.ui.StateSetterLambda
import io.miletec.app.data.dto.JobDto

// Bottom sheet content; kind 0 renders the job sheet, any other kind the category field group.
class SheetContentLambda(
    val items: Any?,
    val job: Any?,
    val profile: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val `$this$ModalBottomSheet` = p1 as y.w_2
                val `$composer` = p2 as U.m_2
                val `$changed` = (p3 as Number).toInt()
                // Only when (changed and 0x11) equals 0x10, as with changed = 0x10, is D()
                // consulted, and T() may then replace the whole sheet.
                if ((`$changed` and 0x11 xor 0x10) == 0 && (`$composer` as U.q_2).D()) {
                    `$composer`.T()
                } else {
                    val modifier = androidx.compose.foundation.layout.b_2.o(
                        androidx.compose.foundation.layout.c_2.d(g0.o_2.a, 1f), 0f, 0f, 0f, 20f, 7,
                    )
                    val arrangement = y.j_2.c
                    val alignment = g0.c_2.F
                    val column = y.u_2.a(arrangement, alignment, `$composer`, 0)
                    `$composer` as U.q_2
                    // Three containers are opened with the same d0() sequence: the outer one here,
                    // then those at keyHash2 and keyHash3. The two q(true) calls after MetaSummary
                    // pair with the inner two, and the last q(true) pairs with this one. The
                    // divider and action rows fall between them and that last call.
                    val keyHash = `$composer`.P
                    val previous = `$composer`.n()
                    val combined = g0.a_2.d(`$composer`, modifier)
                    val factory = F0.j_2.b
                    `$composer`.d0()
                    if (`$composer`.O_3) `$composer`.m(factory) else `$composer`.n0()
                    U.c_2.y(`$composer`, F0.j_2.f, column)
                    U.c_2.y(`$composer`, F0.j_2.e, previous)
                    if (`$composer`.O_3 || `$composer`.N() != keyHash) {
                        l1.h.y(keyHash, `$composer`, keyHash, F0.j_2.g)
                    }
                    U.c_2.y(`$composer`, F0.j_2.d, combined)
                    val hero = androidx.compose.foundation.layout.b_2.o(
                        androidx.compose.foundation.layout.b_2.l(
                            androidx.compose.foundation.layout.c_2.d(g0.o_2.a, 1f), 16f, 4f,
                        ),
                        0f, 0f, 0f, 8f, 7,
                    )
                    val center = g0.c_2.D
                    // The header passes y.j_2.h(11f) and g0.c_2.D to y.l0_2.a and reuses the
                    // factory from the outer container.
                    val rowArrangement = y.l0_2.a(y.j_2.h(11f), center, `$composer`, 54)
                    val keyHash2 = `$composer`.P
                    val previous2 = `$composer`.n()
                    val combined2 = g0.a_2.d(`$composer`, hero)
                    `$composer`.d0()
                    if (`$composer`.O_3) `$composer`.m(factory) else `$composer`.n0()
                    U.c_2.y(`$composer`, F0.j_2.f, rowArrangement)
                    U.c_2.y(`$composer`, F0.j_2.e, previous2)
                    if (`$composer`.O_3 || `$composer`.N() != keyHash2) {
                        l1.h.y(keyHash2, `$composer`, keyHash2, F0.j_2.g)
                    }
                    U.c_2.y(`$composer`, F0.j_2.d, combined2)
                    // For kind 0, job must be a JobDto. Its title feeds both the avatar and the
                    // text call below, along with 42 and 11f for the avatar.
                    val jobDto = job as JobDto
                    JobAvatarKt.JobAvatar(jobDto.iconKey, jobDto.title, jobDto.imageUrl, 42, 11f, `$composer`, 27648, 0)
                    val heroText = y.u_2.a(y.j_2.h(3f), alignment, `$composer`, 6)
                    val keyHash3 = `$composer`.P
                    val previous3 = `$composer`.n()
                    val combined3 = g0.a_2.d(`$composer`, g0.o_2.a)
                    `$composer`.d0()
                    if (`$composer`.O_3) `$composer`.m(factory) else `$composer`.n0()
                    U.c_2.y(`$composer`, F0.j_2.f, heroText)
                    U.c_2.y(`$composer`, F0.j_2.e, previous3)
                    if (`$composer`.O_3 || `$composer`.N() != keyHash3) {
                        l1.h.y(keyHash3, `$composer`, keyHash3, F0.j_2.g)
                    }
                    U.c_2.y(`$composer`, F0.j_2.d, combined3)
                    Q.H3_2.b(
                        jobDto.title,
                        null,
                        AppColors.textPrimary,
                        O.g_2.L(15.5),
                        null,
                        U0.z_2.A,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        null,
                        `$composer`,
                        199680,
                        3120,
                        120786,
                    )
                    // profile must be a JobMeta here, or the cast throws.
                    ExperienceIcons.MetaSummary(profile as JobMeta, `$composer`, 0)
                    `$composer`.q(true)
                    `$composer`.q(true)
                    // A Q.z2_2.c call with AppColors.divider follows the header, then a y.c_2.d
                    // call with c_2.f(…, 4f) before the rows.
                    Q.z2_2.c(
                        androidx.compose.foundation.layout.b_2.m(g0.o_2.a, 12f, 0f, 2),
                        0f,
                        AppColors.divider,
                        `$composer`,
                        6,
                        2,
                    )
                    y.c_2.d(`$composer`, androidx.compose.foundation.layout.c_2.f(g0.o_2.a, 4f))
                    `$composer`.Z(1817089286)
                    // One ActionRow per list entry, in list order. An empty list emits no rows but
                    // still runs the Z/q(false) pair around the loop, and an entry that is not a
                    // JobActionItem throws.
                    for (item in items as List<*>) {
                        ExperienceIcons.ActionRow(item as JobActionItem, `$composer`, 0)
                    }
                    `$composer`.q(false)
                    `$composer`.q(true)
                }
            }
            else -> {
                val `$this$FieldGroup` = p1 as y.w_2
                val `$composer` = p2 as U.m_2
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 0x11 xor 0x10) == 0 && (`$composer` as U.q_2).D()) {
                    `$composer`.T()
                } else {
                    // job holds the selected category set and is read twice: into cats for the
                    // selector, and again below for the "other" check.
                    val selected = job as U.d0_2<*>
                    val cats = selected.value as Set<*>
                    `$composer` as U.q_2
                    `$composer`.Z(-1222686788)
                    val model = items as FormModel
                    val changed = `$composer`.j(model)
                    var value = `$composer`.N()
                    val empty = U.l_2.a
                    // A new StateActionLambda(model, selected, 9) is built and passed to k0 only
                    // when j(model) is true or N() returned U.l_2.a. Otherwise the object from N()
                    // is reused, so a new FormModel leads to a rebuild but a new selected state
                    // alone does not.
                    if (changed || value == empty) {
                        value = StateActionLambda(model, selected, 9)
                        `$composer`.k0(value)
                    }
                    val onOpen = value as Function0<*>
                    `$composer`.q(false)
                    `$composer`.Z(-1222676545)
                    val changed2 = `$composer`.j(model)
                    var value2 = `$composer`.N()
                    // onToggle follows the same rule with JobFormCallback(model, selected, 4).
                    if (changed2 || value2 == empty) {
                        value2 = JobFormCallback(model, selected, 4)
                        `$composer`.k0(value2)
                    }
                    val onToggle = value2 as Function1<*, *>
                    `$composer`.q(false)
                    AvailabilityScreenKt.ChipSelector(cats, onOpen, onToggle, `$composer`, 0)
                    // The extra field shows only while the set holds the exact string "other". A
                    // set of {"other"} or {"a", "other"} shows it; an empty set does not.
                    if ((selected.value as Set<*>).contains("other")) {
                        val otherState = profile as U.d0_2<*>
                        val state = otherState.value as String
                        `$composer`.Z(-1222665627)
                        var value3 = `$composer`.N()
                        // Checked only against U.l_2.a, with no j() test, so a different
                        // otherState does not by itself rebuild StateSetterLambda(otherState, 4).
                        if (value3 == empty) {
                            value3 = StateSetterLambda(otherState, 4)
                            `$composer`.k0(value3)
                        }
                        val onOtherChange = value3 as Function1<*, *>
                        `$composer`.q(false)
                        // The field gets the current text from otherState and a placeholder
                        // translated from cat.otherPlaceholder.
                        AvailabilityScreenKt.OtherField(
                            state,
                            onOtherChange,
                            StringResources.translate("cat.otherPlaceholder", `$composer`),
                            `$composer`,
                            48,
                        )
                    }
                }
            }
        }
    }
}
