/*
 * Shows the employer's job list with a back row, reloading it through JobListLoader each time a
 * shared counter changes, and opens a sheet of actions for the job held in selected. The counter
 * is the reload trigger: JobStateAction and JobTrackingCounter receive it, and the cancel sheet
 * raises it on success, which reruns the load effect. Each action clears selected before it runs,
 * so the action sheet is gone before a follow-up such as the cancel-reason sheet appears.
 */
package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Button
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.applications.JobRepository
import app.i18n.tr
import app.job.LaunchableAction
import app.jobs.JobTrackingCounter
import app.chat.ui.ExperienceIcons
import app.links.ApplicationsState
import app.links.ProfileCache
import app.links.ActionStore
import app.seldazo.ShareUtils
import app.theme.AppColors
import app.ui.haptics.rememberHaptics
import io.miletec.app.data.dto.JobDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The employer's jobs (profile row "profile.myJobs"): PullRefreshContent v1's rows; a long press
 * on a card opens its actions (repost, hide, archive or unarchive, edit, boost, cancel), each reloading the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyJobsScreen(onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val haptics = rememberHaptics()
    val loading = remember { mutableStateOf(true) }
    val jobs = remember { mutableStateOf<List<JobDto>>(emptyList()) }
    val error = remember { mutableStateOf<String?>(null) }
    // Every increment reruns the load effect keyed on it, so it acts as a reload request rather
    // than a count of anything.
    val counter = remember { mutableStateOf(0) }
    // Raised once the pay benchmarks and the pending applications are loaded; the cards' advice reads them.
    val benchmarksLoaded = remember { mutableStateOf(false) }
    val pendingLoaded = remember { mutableStateOf(false) }
    // A non-null job opens the action sheet below, and setting it back to null closes the sheet.
    val selected = remember { mutableStateOf<JobDto?>(null) }
    // The job whose cancel reason is being asked (CancelJobSheet).
    val canceling = remember { mutableStateOf<JobDto?>(null) }
    // Keyed on counter.value: the first value of 0 loads the list once, and every later change
    // reloads it.
    LaunchedEffect(counter.value) { JobListLoader(loading, JobRepository, jobs).load(this) }
    // Keyed on Unit, so the two flags are set once for as long as the screen stays in composition.
    LaunchedEffect(Unit) { SetFlagsCoroutine(benchmarksLoaded, pendingLoaded)(this) }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.padding(16.dp)) {
            Text("←", fontSize = 22.sp, modifier = Modifier.clickable(onClick = onClose).padding(end = 12.dp))
            Text(tr("v3.myJobs.title"), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        Box(Modifier.fillMaxSize()) {
            // The list is handed over as a new ArrayList copy of jobs.value, and the result is
            // invoked in this Box's scope.
            PullRefreshContent(
                ArrayList(jobs.value), { ActionStore.emitRefresh() }, context, haptics,
                loading, jobs, error, counter, counter, benchmarksLoaded, pendingLoaded, selected, 1,
            )(this)
        }
    }

    // Read into a local so the null check holds inside the sheet's lambdas.
    val job = selected.value
    if (job != null) {
        // Dismissing the sheet only clears selected, with no action run.
        ModalBottomSheet(onDismissRequest = { selected.value = null }) {
            // JobStateAction 0 repost, 1 hide, 2 unarchive, 3 archive; each action closes the sheet first.
            fun close(action: () -> Unit): () -> Unit = { selected.value = null; action() }
            // Every action is wrapped in close, so the sheet closes before the action starts; the
            // JobStateAction index picks what is done to the job.
            ExperienceIcons.jobActions(
                job,
                onEdit = close { JobActionCallback(job, 2).invoke() },
                onDelete = close { JobStateAction(job, scope, error, context, counter, 1).invoke() },
                // Share and boost: share the job and mark it boosted (JobTrackingCounter).
                onShare = close { ShareUtils.shareJob(context, job); scope.launch { JobTrackingCounter(job, counter).invoke(this) } },
                onDetails = close { JobActionCallback(job, 0).invoke() },
                // Cancel asks the reason first.
                onCancel = close { canceling.value = job },
                onRepost = close { JobStateAction(job, scope, error, context, counter, 0).invoke() },
                onArchive = close { JobStateAction(job, scope, error, context, counter, 3).invoke() },
                onUnarchive = close { JobStateAction(job, scope, error, context, counter, 2).invoke() },
                onApplicants = close { ProfileCache.open(ApplicationsState.JobApplications(job.id)) },
            )
        }
    }
    // Drawn outside the action sheet so that it can show after that sheet has closed; onDone
    // clears canceling, and onSuccess raises the counter to reload the list.
    canceling.value?.let { job -> CancelJobSheet(job, scope, { canceling.value = null }) { counter.value++ } }
}

/** The employer's reasons for cancelling a job (cancel.reason.*); "other" asks for a text. */
private val cancelReasons = listOf("noLongerNeeded", "scheduleChanged", "foundSomeoneElse", "personalIssue", "helperUnresponsive", "priceDisagreement", "other")

/** Asks why [job] is cancelled and cancels it through LaunchableAction id 0 (cancelJobTask); [onDone] closes the sheet, [onSuccess] reloads the list. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CancelJobSheet(job: JobDto, scope: CoroutineScope, onDone: () -> Unit, onSuccess: () -> Unit) {
    val context = LocalContext.current
    val cancelling = remember { mutableStateOf(false) }
    val cancelError = remember { mutableStateOf<String?>(null) }
    // Holds the reason code with its translated label, so both are handed to LaunchableAction.
    val selectedReason = remember { mutableStateOf<Pair<String, String>?>(null) }
    val customReason = remember { mutableStateOf("") }
    ModalBottomSheet(onDismissRequest = onDone) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(tr("cancel.title"), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(tr("cancel.subtitle"), color = AppColors.textSecondary)
            // The whole row takes the tap, because each radio button has a null onClick.
            cancelReasons.forEach { code ->
                val label = tr("cancel.reason.$code")
                Row(Modifier.fillMaxWidth().clickable { selectedReason.value = code to label }, verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selectedReason.value?.first == code, null)
                    Text(label)
                }
            }
            // True only when the chosen code is "other", which adds the text field and makes text
            // required.
            val other = selectedReason.value?.first == "other"
            if (other) {
                Text(tr("cancel.specify"), fontSize = 12.sp, fontWeight = FontWeight.Bold)
                OutlinedTextField(customReason.value, { customReason.value = it }, Modifier.fillMaxWidth(), placeholder = { Text(tr("cancel.describePlaceholder")) })
            }
            cancelError.value?.let { Text(it, color = AppColors.destructive) }
            // Enabled only when nothing is in flight and a reason is chosen; for "other" the text
            // must also be non-blank, so "  " leaves the button disabled.
            Button(
                LaunchableAction(scope, cancelling, cancelError, job.id, selectedReason, customReason, context, onDone, onSuccess)::invoke,
                Modifier.fillMaxWidth(),
                enabled = !cancelling.value && selectedReason.value != null && (!other || customReason.value.isNotBlank()),
            ) { Text(tr("cancel.confirm")) }
            // The reassurance line stays at the bottom, under the confirm button.
            Text(tr("cancel.reassure"), fontSize = 12.sp, color = AppColors.textSecondary)
        }
    }
}
