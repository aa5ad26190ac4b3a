/*
 * Draws one of nine profile screen sections, chosen by caseIndex, behind a single three-argument
 * function entry point. payload and extra are fixed when the object is built, and each section
 * casts them to the types it needs. A mismatched type therefore throws only when that section
 * runs. invoke builds the chosen composable body and runs it with the host's scope, Composer and
 * change flags. The availability case delegates to renderAvailabilityCard, which reads the same
 * two fields.
 */
package app.onboarding

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.NotificationsOff
import androidx.compose.material.icons.outlined.RateReview
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.search.SealItem as SealChip
import app.address.search.SealSpec
import app.address.search.clickableNoIndication
import app.address.search.getCategories
import app.chat.ui.TipCard
import app.chat.ui.rememberNotificationSettings
import app.onboarding.renderSelectableChip as SelectableChip
import app.compose.IdSet
import app.seldazo.EmployerTip
import app.i18n.TranslationTable
import app.ui.actions.ExternalLinkLauncher
import app.profile.StatDivider as ProfileMenuDivider
import app.profile.ProfileMenuItem
import app.profile.SimpleAction
import app.rating.cameraIcon
import app.rating.labelledRow
import app.rating.termsIcon
import app.schedule.locationIcon
import app.schedule.scheduleIcon
import app.services.serviceIcon
import app.theme.AppColors
import app.traits.renderTraitSwitches
import app.ui.notificationsOnIcon
import app.ui.privacyIcon
import app.ui.translated
import io.miletec.app.data.dto.AvailabilityDto
import io.miletec.app.data.dto.ProfileDto
import java.util.Locale

/**
 * Renders profile sections; the case index selects which section is drawn.
 */
@Suppress("UNCHECKED_CAST")
class ProfileSectionRenderer(
    val payload: Any?,
    val caseIndex: Int,
    val extra: Any?,
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Takes p1 as the section's scope, p2 as the active Composer and p3 as a number holding the
     * change flags. Building the when-branch only creates a lambda, so nothing is drawn until the
     * final invoke.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val content: @Composable (Any?) -> Unit = when (caseIndex) {
            // Photo sheet: payload must be the camera action and extra the gallery action, both
            // plain () -> Unit.
            0 -> { _ ->
                // Photo source sheet: camera or gallery.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Text(
                        text = translated("edit.changePhoto"),
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = AppColors.gray,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    renderBenefitRow(
                        icon = cameraIcon,
                        title = translated("v3.editProfile.takePhoto"),
                        onClick = payload as () -> Unit,
                    )
                    renderBenefitRow(
                        icon = Icons.Filled.PhotoLibrary,
                        title = translated("v3.editProfile.chooseGallery"),
                        onClick = extra as () -> Unit,
                    )
                }
            }
            // extra is a State holding the trait list and payload the selected-id set. Reading
            // .value during composition makes this section recompose when the list changes.
            1 -> { _ ->
                renderTraitSwitches(
                    traits = (extra as State<List<Trait>>).value,
                    state = payload as IdSet,
                )
            }
            // Category chips: payload is the set of selected category ids and extra toggles one
            // id. One chip is drawn per entry from getCategories, in that order.
            2 -> { _ ->
                val onToggle = extra as (String) -> Unit
                for (category in getCategories()) {
                    val label = translated(category.labelKey)
                    // The payload cast happens on every iteration, so a payload that is not a Set
                    // throws on the first category.
                    val selected = (payload as Set<*>).contains(category.id)
                    // Keyed on onToggle and category, so each chip's click lambda survives
                    // recomposition and is rebuilt only when either changes.
                    val onClick = remember(onToggle, category) { { onToggle(category.id) } }
                    SelectableChip(label, selected, onClick)
                }
            }
            // Settings menu: payload is a Context and extra the language-dialog flag. The scope is
            // used only as a remember key for the rate-app item.
            3 -> { scope ->
                val notificationsOn = rememberNotificationSettings().enabled
                val notificationsIcon = if (notificationsOn) notificationsOnIcon else Icons.Outlined.NotificationsOff
                val notificationsTitle = translated("prof.notifications")
                // Badge text, badge color and badge background.
                val badge = if (notificationsOn) {
                    // When notifications are on, the badge pairs the success color with the same
                    // color at 14% alpha as its background.
                    Triple(translated("prof.notifOn"), AppColors.success, AppColors.success.copy(alpha = 0.14f))
                } else {
                    Triple(translated("prof.notifActivate"), AppColors.warning, AppColors.warningSoft)
                }
                ProfileMenuItem(
                    icon = notificationsIcon,
                    title = notificationsTitle,
                    badge = badge,
                    tint = if (notificationsOn) AppColors.primary else AppColors.warning,
                    onClick = remember { SimpleAction(28) },
                )
                ProfileMenuDivider()

                // The language item only sets this shared flag to true, and nothing in this
                // section sets it back.
                val languageDialog = extra as MutableState<Boolean>
                ProfileMenuItem(
                    icon = Icons.Outlined.Language,
                    title = translated("profile.language"),
                    onClick = remember { { languageDialog.value = true } },
                )
                ProfileMenuDivider()

                ProfileMenuItem(
                    icon = Icons.Outlined.Block,
                    title = translated("v3.block.listTitle"),
                    onClick = remember { SimpleAction(29) },
                )
                ProfileMenuDivider()

                // The Context cast sits after three items, so a wrong payload fails only after
                // those have been emitted.
                val context = payload as Context
                ProfileMenuItem(
                    icon = privacyIcon,
                    title = translated("profile.privacyPolicy"),
                    onClick = remember(context) { { ExternalLinkLauncher.openPrivacyPolicy(context) } },
                )
                ProfileMenuDivider()

                ProfileMenuItem(
                    icon = termsIcon,
                    title = translated("profile.termsOfUse"),
                    onClick = remember(context) { { ExternalLinkLauncher.openTermsOfUse(context) } },
                )
                ProfileMenuDivider()

                ProfileMenuItem(
                    icon = Icons.Outlined.RateReview,
                    title = translated("profile.rateApp"),
                    onClick = remember(context, scope) { { ExternalLinkLauncher.openStoreListing(context) } },
                )
            }
            // Availability card: the whole body is in renderAvailabilityCard, which expects an
            // AvailabilityDto payload and a ProfileDto extra.
            4 -> { _ ->
                renderAvailabilityCard()
            }
            // Seal row: payload is a list of SealSpec and extra the trust-explanation flag.
            // take(3) shows at most three seals, or fewer if the list is shorter.
            5 -> { _ ->
                val trustInfo = extra as MutableState<Boolean>
                for (seal in (payload as List<SealSpec>).take(3)) {
                    var modifier: Modifier = Modifier
                    // Only the trust seal opens its explanation.
                    if (seal.key == "trust") {
                        // This remember sits inside the if, so its slot exists only at the trust
                        // seal's position in the loop.
                        val onClick = remember { { trustInfo.value = true } }
                        modifier = modifier.clickableNoIndication(onClick = onClick)
                    }
                    SealChip(seal, modifier)
                }
            }
            // Tip card: here payload is the tip and extra the Context, the reverse of the settings
            // case. The click lambda is rebuilt when either one changes.
            6 -> { _ ->
                val context = extra as Context
                val tip = payload as EmployerTip
                val onClick = remember(context, tip) { { ExternalLinkLauncher.openTip(context, tip) } }
                TipCard(tip, onClick, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            }
            // The scope must be a BoxScope, because align is only available there. This pins the
            // indicator to the top center of the host Box.
            7 -> { scope ->
                with(scope as BoxScope) {
                    PullToRefreshDefaults.Indicator(
                        state = payload as PullToRefreshState,
                        isRefreshing = (extra as State<Boolean>).value,
                        modifier = Modifier.align(Alignment.TopCenter),
                        containerColor = AppColors.surface,
                        color = AppColors.primary,
                    )
                }
            }
            else -> { _ ->
                val selectedKeys = extra as SnapshotStateList<String>
                // Key chips: payload lists the keys to show and extra is the snapshot list of
                // selected keys. Changing that list recomposes every chip.
                for (key in payload as List<String>) {
                    val selected = selectedKeys.contains(key)
                    // Keyed on selected, so after a toggle the lambda is rebuilt to do the
                    // opposite action. Add runs only when the key was absent at composition time.
                    val onClick: () -> Unit = remember(selected, key) {
                        { if (selected) selectedKeys.remove(key) else selectedKeys.add(key) }
                    }
                    // Selected chips get a primary fill and border with white text, while
                    // unselected ones use surfaceVariant, outline and gray.
                    Text(
                        text = TranslationTable.translate(key),
                        modifier = Modifier
                            .background(if (selected) AppColors.primary else AppColors.surfaceVariant, CircleShape)
                            .border(1.dp, if (selected) AppColors.primary else AppColors.outline, CircleShape)
                            .clickable(onClick = onClick)
                            .padding(horizontal = 13.dp, vertical = 9.dp),
                        color = if (selected) Color.White else AppColors.gray,
                        fontSize = 13.5.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
        // A composable lambda compiles to (scope, Composer, changed flags); call it with the host's composer.
        // (Cast to the runtime's ComposableLambda: a checked cast to a Kotlin function type reads its first arity, 2.)
        (content as ComposableLambda).invoke(p1, p2 as Composer, (p3 as Number).toInt())
        // Function3 here returns Any, so Unit is returned explicitly once the section has been
        // emitted.
        return Unit
    }

    /**
     * Builds three rows: what service is offered, when, and, optionally, where. Each row falls
     * back to simpler data when the richer fields are missing.
     */
    @Composable
    private fun renderAvailabilityCard() {
        val avail = payload as AvailabilityDto
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(Modifier.size(8.dp).clip(CircleShape).background(AppColors.success))
                Text(
                    text = TranslationTable.translate("emp.availNow"),
                    color = AppColors.success,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            // A known category shows its translated label, an unknown one its raw value.
            val category = avail.category?.takeIf { it.isNotBlank() }
            // Category ids are matched ignoring case. For example, "Garden" matching an id
            // "garden" shows that category's translated label. A category with no match is shown
            // as its raw text.
            val services = if (category != null) {
                getCategories()
                    .firstOrNull { it.id.equals(category, ignoreCase = true) }
                    ?.let { TranslationTable.translate(it.labelKey) }
                    ?: category
            } else {
                // With no category, a non-empty service_types list is joined with commas.
                // Otherwise custom_category is shown, then an em dash. An empty list counts as
                // absent, but a blank custom_category is shown as is.
                avail.service_types?.takeIf { it.isNotEmpty() }?.joinToString(", ")
                    ?: avail.custom_category
                    ?: "\u2014"
            }
            labelledRow(serviceIcon, TranslationTable.translate("userprof.availService"), services)

            val whenParts = ArrayList<String>()
            val days = avail.days_of_week?.takeIf { it.isNotEmpty() }
            if (days != null) {
                // Days without a translation are left out.
                val dayNames = days.mapNotNull { day ->
                    val dayKey = "weekday." + day.lowercase(Locale.ROOT).take(3)
                    TranslationTable.translate(dayKey).takeIf { it != dayKey }
                }
                if (dayNames.isNotEmpty()) whenParts.add(dayNames.joinToString(", "))
            }
            val startTime = avail.start_time
            val endTime = avail.end_time
            if (startTime != null && endTime != null) {
                // Both times are required. take(5) trims "09:00:00" to "09:00", giving
                // "09:00–17:00".
                whenParts.add(startTime.take(5) + "\u2013" + endTime.take(5))
            }
            // With neither days nor a time range, the label comes from the availability field. Any
            // value other than "today" or "tomorrow" falls back to the available-now text.
            val whenLabel = if (whenParts.isEmpty()) {
                TranslationTable.translate(
                    when (avail.availability) {
                        "today" -> "emp.availToday"
                        "tomorrow" -> "emp.availTomorrow"
                        else -> "emp.availNow"
                    }
                )
            } else {
                // For example, days and times together read "Mon, Tue · 09:00–17:00".
                whenParts.joinToString(" \u00b7 ")
            }
            labelledRow(scheduleIcon, TranslationTable.translate("userprof.availWhen"), whenLabel)

            // The availability's own location wins, and extra is cast to ProfileDto only when that
            // is null. A blank result leaves out the where-row entirely.
            val location = (avail.location ?: (extra as ProfileDto).location)?.takeIf { it.isNotBlank() }
            if (location != null) {
                labelledRow(locationIcon, TranslationTable.translate("userprof.availWhere"), location)
            }
        }
    }
}
