/*
 * Draws profile tags from a ProfileDto, either bare or inside a padded row. Kind 0 adds one tag
 * each for car, tools and English when the matching flag is true. Any other kind builds the row
 * and passes it a new kind 0 instance holding the same profile as its content, so the tags come
 * from that nested call.
 */
package app.profile

import app.rating.CancelScreens
import app.details.JobDetailsScreen
import app.dispatch.DispatchersHolder
import app.util.StringResources
import app.address.search.ScreenOptions
import app.address.search.SealsKt
import io.miletec.app.data.dto.ProfileDto

// kind 0 renders the profile tags, any other kind wraps them in a padded flow row.
class ProfileSectionLambda2(
    val profile: ProfileDto,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val `$this$FlowRow` = p1 as y.N
                val `$composer` = p2 as U.m_2
                val `$changed` = (p3 as Number).toInt()
                // The test is (changed and 0x11) xor 0x10. With changed = 0x12 the masked value is
                // 0x10 and the xor gives 0, so D() decides whether T() runs. With 0x11 the result
                // is 1, and the tags are drawn.
                if ((`$changed` and 0x11 xor 0x10) == 0 && (`$composer` as U.q_2).D()) {
                    `$composer`.T()
                } else {
                    `$composer` as U.q_2
                    `$composer`.Z(-54513285)
                    // Only an exact true adds a tag, while false or null leaves it out. Tags keep
                    // the order car, tools, English.
                    if (profile.hasCar == true) {
                        SealsKt.Seal(StringResources.translate("userprof.tagCar", `$composer`), DispatchersHolder.carIcon(), ScreenOptions.Quiet, null, `$composer`, 384, 8)
                    }
                    `$composer`.q(false)
                    `$composer`.Z(-54508297)
                    if (profile.hasTools == true) {
                        SealsKt.Seal(StringResources.translate("userprof.tagTools", `$composer`), JobDetailsScreen.toolsIcon(), ScreenOptions.Quiet, null, `$composer`, 384, 8)
                    }
                    `$composer`.q(false)
                    if (profile.speaksEnglish == true) {
                        SealsKt.Seal(StringResources.translate("userprof.tagEnglish", `$composer`), CancelScreens.languageIcon(), ScreenOptions.Quiet, null, `$composer`, 384, 8)
                    }
                }
            }
            else -> {
                val `$this$SectionCard` = p1 as y.w_2
                val `$composer` = p2 as U.m_2
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 0x11 xor 0x10) == 0 && (`$composer` as U.q_2).D()) {
                    `$composer`.T()
                } else {
                    val modifier = androidx.compose.foundation.layout.b_2.k(
                        androidx.compose.foundation.layout.c_2.d(g0.o_2.a, 1f),
                        14f,
                    )
                    val spacing = 6f
                    // Both spacing arguments use the same 6f. The content passed through c0.i_2.d
                    // with key 2098406412 is a fresh kind 0 instance built on every call.
                    y.c_2.b(
                        modifier,
                        y.j_2.h(spacing),
                        y.j_2.h(spacing),
                        null,
                        0,
                        0,
                        c0.i_2.d(
                            2098406412,
                            ProfileSectionLambda2(
                                profile,
                                0,
                            ),
                            `$composer`,
                        ),
                        `$composer`,
                        1573302,
                        56,
                    )
                }
            }
        }
    }
}
