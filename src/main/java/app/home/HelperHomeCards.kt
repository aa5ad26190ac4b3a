/*
 * Draws the cards and chips of the helper home with translated text. HelperCategoryChips keeps
 * remembered state for expanding its chip list and for a one-time tip read from the hf_nudges
 * preferences. AvailabilityCard keeps remembered state for its overflow menu. The other
 * composables only lay out the values and callbacks they are given.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.address.search.TipVisibilityCoroutine
import app.address.search.filterChipsContent
import app.address.search.tipCardContent
import app.address.search.getCategories
import app.i18n.tr
import io.miletec.app.data.dto.AvailabilityDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.ui.screens.home.helper.HelperStats
import java.time.Instant

/** The category chips of the home catalog; a chip picks the category. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HelperCategoryChips(categories: List<String>, selectedId: String, onSelect: (String) -> Unit, onSeeAll: (Boolean) -> Unit) {
    // The same expanded state is handed to filterChipsContent, together with the full shown list.
    val expanded = remember { mutableStateOf(false) }
    val all = getCategories()
    // An empty categories list means no filter, so every category from getCategories shows.
    // Otherwise only ids in the list are kept, in getCategories' order.
    val shown = if (categories.isEmpty()) all else all.filter { it.id in categories }
    FlowRow(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Collapsed, at most the first 8 chips show; with 12 shown categories, 4 stay hidden until
        // expanded is set. The returned lambda is invoked at once inside the FlowRow.
        filterChipsContent(if (expanded.value) shown else shown.take(8), selectedId, { onSelect(it.id) }, expanded, shown)()
    }
    // The chips' tip: shown once, until its "got it" is tapped.
    val prefs = LocalContext.current.getSharedPreferences("hf_nudges", Context.MODE_PRIVATE)
    // Starts hidden, so the tip appears only after TipVisibilityCoroutine sets this state.
    val tipVisible = remember { mutableStateOf(false) }
    // Runs once each time the chips enter composition, with the same preferences, key and state
    // that the tip card receives below.
    LaunchedEffect(Unit) { TipVisibilityCoroutine(prefs, "tips.helper.1", tipVisible)(this) }
    AnimatedVisibility(tipVisible.value, Modifier.padding(horizontal = 16.dp),
        content = tipCardContent(tr("tips.helper.1.title"), tr("tips.helper.1.body"), prefs, "tips.helper.1", tipVisible))
}

/**
 * Three figures side by side. earned_month is truncated by toInt after a dollar sign, so 49.99
 * shows as $49.
 */
@Composable
fun HelperStatsCard(stats: HelperStats, modifier: Modifier = Modifier) {
    Card(modifier) {
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text("${stats.jobs_completed} ${tr("home.stats.completed")}")
            Text("${stats.upcoming_count} ${tr("home.stats.upcoming")}")
            Text("$${stats.earned_month.toInt()} ${tr("home.stats.month")}")
        }
    }
}

/** Jobs done toward the goal, and how many are left. */
@Composable
fun HelperGoalCard(completed: Int, remaining: Int, onClick: () -> Unit) {
    Card(Modifier.padding(horizontal = 16.dp)) {
        // For example, completed 3 and remaining 7 read "title: 3 (+7)".
        Text("${tr("home.goal.title")}: $completed (+$remaining)", Modifier.padding(16.dp))
    }
}

@Composable
fun PendingJobsCard(count: Int, onViewAll: () -> Unit, modifier: Modifier = Modifier) {
    Card(modifier) {
        Row(Modifier.padding(16.dp)) {
            // weight(1f) gives the count all free width, which pushes the button to the end of the
            // row.
            Text("$count ${tr("home.newJobs")}", Modifier.weight(1f))
            TextButton(onClick = onViewAll) { Text(tr("home.seeJobs")) }
        }
    }
}

@Composable
fun NextJobCard(job: JobDto, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.padding(horizontal = 16.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(tr("home.nextJob"))
            Text(job.title)
            // A missing date or location is dropped, so the separator appears only when both are
            // present, and neither gives an empty line.
            Text(listOfNotNull(job.job_date, job.location).joinToString(" · "))
        }
    }
}

/**
 * The helper's latest availability; its menu edits or pauses it, an active one can be shared, and
 * a paused one offers to resume.
 */
@Composable
fun AvailabilityCard(
    availability: AvailabilityDto?, title: String, subtitle: String, minHours: Int, lastSeen: Instant?,
    count: Int, busy: Boolean, onEdit: () -> Any?, onPause: () -> Any?, onResume: () -> Any?,
    onShare: () -> Any?, onOpen: () -> Any?,
) {
    // Menu open state is local, so it survives recomposition but resets when the card leaves
    // composition.
    val menu = remember { mutableStateOf(false) }
    Card {
        Column(Modifier.padding(16.dp)) {
            // An empty title or subtitle falls back to the availability's category or availability
            // text, and to empty when there is no availability.
            Text(title.ifEmpty { availability?.category.orEmpty() })
            Text(subtitle.ifEmpty { availability?.availability.orEmpty() })
            // Only an active availability gets the menu and share. An inactive or null one shows
            // resume instead.
            if (availability?.active == true) {
                Box {
                    // busy disables the menu button and resume, but not share.
                    TextButton(onClick = { menu.value = true }, enabled = !busy) { Text("⋯") }
                    DropdownMenu(expanded = menu.value, onDismissRequest = { menu.value = false }) {
                        DropdownMenuItems(0, { onEdit() }, { onPause() }, menu)
                    }
                }
                TextButton(onClick = { onShare() }) { Text(tr("avail.success.share")) }
            } else {
                TextButton(onClick = { onResume() }, enabled = !busy) { Text(tr("home.availability.resume")) }
            }
        }
    }
}

@Composable
fun RecruitAvailabilityNudge(onPublish: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    Card(modifier) {
        Column(Modifier.padding(16.dp)) {
            Text(tr("home.recruitAvail.title"))
            TextButton(onClick = onPublish) { Text(tr("home.recruitAvail.cta")) }
            TextButton(onClick = onDismiss) { Text(tr("common.dismiss")) }
        }
    }
}

@Composable
fun HelperSupportCard(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Card(modifier) { TextButton(onClick = onClick) { Text(tr("home.support")) } }
}

@Composable
fun HelperReferralCard(count: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The count follows the referral text in brackets.
    Card(modifier) { TextButton(onClick = onClick) { Text("${tr("home.referral")} ($count)") } }
}
