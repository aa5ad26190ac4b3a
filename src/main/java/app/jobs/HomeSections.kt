@file:JvmName("HomeSections")

package app.jobs

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.runtime.collectAsState
import app.address.search.announcementItem
import app.links.LanguagePreference
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import app.applications.ChatService
import io.miletec.app.data.service.PendingCandidateRow
import app.applications.UpdateChecker
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.applications.JobRepository
import app.address.search.ShareHaptics
import app.i18n.tr
import app.links.ActionStore
import app.links.ApplicationsState
import app.links.DeepLinkResolver
import app.links.ProfileCache
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.ui.screens.home.employer.FixedJobPending
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Employer-home clicks by number: 0/1 profile (photo, city), 3 all jobs (under the profile's "my jobs"), 4 post a job, 2/5 applications. */
internal class EmployerHomeAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1, 3 -> DeepLinkResolver.publishDeepLink("/profile")
            4 -> ActionStore.emitRefresh()
            else -> DeepLinkResolver.publishDeepLink("/applications")
        }
    }
}

/** A job card's clicks: 0 opens the job, 1..3 its applications. */
internal class JobCardAction(private val job: JobDto, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) ActionStore.emitNone(job.id) else ProfileCache.open(ApplicationsState.JobApplications(job.id))
    }
}

/** A job card's share button: holds the job in [state], which opens the share sheet. */
internal class SelectJobAction(private val job: JobDto, private val state: MutableState<JobDto?>, private val kind: Int) : () -> Unit {
    override fun invoke() { state.value = job }
}

/** Clears [state] (closes the sheet it drives). */
internal class ClearStateAction(private val state: MutableState<JobDto?>, private val kind: Int) : () -> Unit {
    override fun invoke() { state.value = null }
}

/** City nudge: "later" dismisses it and snoozes it for 7 days. */
internal class ContextStateAction(private val context: Context, private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = true
        context.applicationContext.getSharedPreferences("miletec_city_nudge", Context.MODE_PRIVATE)
            .edit().putLong("hf_city_nudge_snoozed_at", System.currentTimeMillis()).apply()
    }
}

/** Opens the pending job's applications. */
internal class PendingJobAction(private val kind: Int, private val pending: FixedJobPending) : () -> Unit {
    override fun invoke() { ProfileCache.open(ApplicationsState.JobApplications(pending.job_id)) }
}

/** Hides the pending job card for this job. */
internal class DismissPendingJobAction(
    private val pending: FixedJobPending,
    private val context: Context,
    private val state: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() { state.value = state.value + pending.job_id }
}

/** Home navigation by number: 28 notifications, 29 my jobs (under the profile). */
internal class HomeNavAction(private val kind: Int) : () -> Unit {
    override fun invoke() { DeepLinkResolver.publishDeepLink(if (kind == 28) "/notifications" else "/profile") }
}

/** A section item click: opens the job with that id. */
internal class HomeItemCallback(private val kind: Int) : (String) -> Unit {
    override fun invoke(id: String) { ActionStore.emitNone(id) }
}

/** The names of the profiles whose ids [state] holds. */
internal class StateListContent(private val state: MutableState<List<String>>, private val kind: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val ids = state.value
        scope.items(ids.size) {
            val profile by produceState<ProfileDto?>(null, ids[it]) { value = JobRepository.getProfileMapByIds(listOf(ids[it]))[ids[it]] }
            profile?.let { p -> Text(p.fullName ?: p.companyName ?: tr("common.user")) }
        }
    }
}

/** Boosting the featured job: marks it boosted and closes the dialog. */
internal class JobDialogAction(private val scope: CoroutineScope, flag: MutableState<Boolean>, context: Context, private val job: JobDto, haptics: ShareHaptics, selection: MutableState<JobDto?>, private val dialogState: MutableState<JobDto?>, jobSelection: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        dialogState.value = null
        scope.launch { JobRepository.markJobBoosted(job.id) }
    }
}

/** Closes the featured-job dialog. */
internal class FeaturedJobAction(private val context: Context, private val job: JobDto, private val selection: MutableState<JobDto?>, private val state: MutableState<JobDto?>, private val kind: Int) : () -> Unit {
    override fun invoke() { state.value = null }
}

internal fun parseInstantOrNull(value: String?): Instant? = value?.let { runCatching { Instant.parse(it) }.getOrNull() }

internal fun isClosedStatus(status: String?): Boolean = status in setOf("closed", "canceled", "completed", "archived", "filled")

data class PendingCounts(val pendingCount: Int, val oldestDays: Int)

@Composable
internal fun ProfileCompletionCard(role: String, profile: ProfileDto?, onComplete: () -> Unit, modifier: Modifier = Modifier) {
    if (profile != null && profile.photoUrl == null) {
        Card(modifier.clickable(onClick = onComplete)) { Text(tr("home.photoNudge.title"), Modifier.padding(16.dp)) }
    }
}

/**
 * The candidates waiting on my jobs (the rows ListLoader reloads): helper and job title; a tap opens
 * the job, "select" picks the helper through [onSelect] (FieldUpdater kind 3: app id, job id, done).
 */
@Composable
internal fun RecommendedJobsSection(rows: List<PendingCandidateRow>, onSelect: (Any?, Any?, Any?) -> Unit, onClick: (String) -> Unit) {
    for (row in rows) Row(Modifier.clickable { onClick(row.job_id) }.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("${row.helper_name ?: tr("common.user")} · ${row.job_title}", Modifier.weight(1f))
        TextButton(onClick = { onSelect(row.app_id, row.job_id, { _: Boolean -> }) }) { Text(tr("job.action.select")) }
    }
}

/** The jobs of [ids] by title; a tap opens the job. */
@Composable
internal fun UrgentJobsSection(ids: List<String>, onClick: (String) -> Unit) {
    val titles by produceState(emptyMap<String, String>(), ids) { value = ChatService.fetchJobTitles(ids) }
    for (id in ids) titles[id]?.let { Text(it, Modifier.clickable { onClick(id) }.padding(horizontal = 16.dp)) }
}

@Composable
internal fun PendingApplicationsBanner(count: Int, onClick: () -> Unit) {
    if (count > 0) Text("${tr("home.pendingApps")} ($count)", Modifier.clickable(onClick = onClick).padding(horizontal = 16.dp))
}

@Composable
internal fun FixedJobPendingCard(pending: FixedJobPending, more: Int, onOpen: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    Card(modifier.clickable(onClick = onOpen)) {
        Row(Modifier.padding(16.dp)) {
            Text(pending.title ?: "")
            TextButton(onClick = onDismiss) { Text(tr("common.later")) }
        }
    }
}

@Composable
internal fun NoApplicantsHint(hours: Int) {
    Text(tr("home.noApplicantsHint").replace("{h}", hours.toString()), Modifier.padding(horizontal = 16.dp))
}

@Composable
internal fun SectionHeader(title: String, action: String, onAction: () -> Unit) {
    Row(Modifier.padding(horizontal = 16.dp)) {
        Text(title)
        TextButton(onClick = onAction) { Text(action) }
    }
}

@Composable
internal fun ApplicantsSummary(counts: PendingCounts, openings: Int, onOpen: () -> Unit, onReview: () -> Unit, onChat: () -> Unit, onMore: () -> Unit) {
    Text("${counts.pendingCount} / $openings", Modifier.clickable(onClick = onOpen))
}

@Composable
internal fun FeaturedJobDialog(job: JobDto, boosted: Boolean, onClose: () -> Unit, onBoost: () -> Unit) {
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = { TextButton(onClick = onBoost) { Text(tr("job.boost")) } },
        dismissButton = { TextButton(onClick = onClose) { Text(tr("common.close")) } },
        text = { Text(job.title) },
    )
}

@Composable
internal fun ApplicationsShortcutCard(count: Int, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Card(modifier.clickable(onClick = onRetry)) { Text("${tr("home.pendingApps")} ($count)", Modifier.padding(16.dp)) }
}

@Composable
internal fun SuggestedProsRow(ids: List<String>, content: (LazyListScope) -> Unit) {
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), content = content)
}

/** The employer's quick action: post a job. */
@Composable
internal fun QuickActions(role: String, modifier: Modifier = Modifier) {
    Button(onClick = { ActionStore.emitRefresh() }, modifier = modifier) { Text(tr("home.postJob")) }
}

/** The latest announcement, if any. */
@Composable
internal fun HomeBanner(modifier: Modifier = Modifier) {
    val announcements by UpdateChecker.announcementsFlow.collectAsState()
    val lang by LanguagePreference.language.collectAsState()
    announcements.firstOrNull()?.let { announcementItem(it, lang.code, modifier) }
}

/** One tappable row of the home: icon and label. */
@Composable
internal fun buildTextField(icon: ImageVector, label: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Icon(icon, null); Text(label, Modifier.padding(start = 8.dp)) }
}

/** A line of text; [highlighted] sets it in bold. */
@Composable
internal fun buildStringField(text: String, highlighted: Boolean) {
    Text(text, Modifier.padding(horizontal = 16.dp), fontWeight = if (highlighted) FontWeight.Bold else null)
}

/** The employer's shortcuts: post a job, then my jobs and applications when there are any ([hasJobs], [hasApplications]). */
@Composable
internal fun buildSection(hasJobs: Boolean, hasApplications: Boolean, onPost: () -> Unit, onJobs: () -> Unit, onApplications: () -> Unit, onMore: () -> Unit) {
    Row(Modifier.padding(horizontal = 16.dp)) {
        Button(onClick = onPost) { Text(tr("home.postJob")) }
        if (hasJobs) TextButton(onClick = onJobs) { Text(tr("home.seeAll")) }
        if (hasApplications) TextButton(onClick = onApplications) { Text(tr("home.pendingApps")) }
        TextButton(onClick = onMore) { Text(tr("common.more")) }
    }
}
