/*
 * All screen state lives in remembered MutableStates inside JobApplicationsScreen, and the row
 * callbacks pass the busy-row id and the reload counter to the action objects they build. A
 * LaunchedEffect keyed on the job id and that counter fetches the job, then its applications, then
 * their helpers' profiles, so raising the counter by one reruns the whole load. CandidateRow holds
 * no state: it picks its buttons from the application's status and shows none while its row is
 * marked busy.
 */
package app.jobs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.address.search.ShareHaptics
import app.applications.ApplicationsRepository
import app.applications.JobRepository
import app.coroutine.CoroutineLauncher
import app.i18n.tr
import app.job.ApplicationStateLoader
import app.job.ScreenLambda
import app.home.ActionCallbackLambda
import app.job.deselectApplication
import app.job.notifyJobTask
import app.links.ActionStore
import app.links.ProfileCache
import app.links.PublicProfile
import androidx.compose.foundation.clickable
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * The employer's candidates for one job: select, reject, deselect, and the chat and contact of a
 * matched helper. The list reloads after each action and on each realtime change of the job's
 * applications.
 */
@Composable
fun JobApplicationsScreen(onClose: () -> Unit, jobId: String, onOpenApplicationsTab: () -> Unit) {
    val scope = rememberCoroutineScope()
    val hapticFeedback = LocalHapticFeedback.current
    val haptics = remember(hapticFeedback) { ShareHaptics(hapticFeedback, null) }
    val topJob = remember { mutableStateOf<JobDto?>(null) }
    val applications = remember { mutableStateOf<List<ApplicationDto>>(emptyList()) }
    val profilesById = remember { mutableStateOf<Map<String, ProfileDto>>(emptyMap()) }
    // Holds the id of the application with an action in flight; it is a single value, so at most
    // one row hides its buttons at a time.
    val loadingApplication = remember { mutableStateOf<String?>(null) }
    // Resets to 0 for each new jobId; it is a key of the load effect, so any change, such as retry
    // taking it from 0 to 1, refetches everything.
    val reloadCounter = remember(jobId) { mutableStateOf(0) }
    val contactName = remember { mutableStateOf<String?>(null) }
    val hasContacted = remember { mutableStateOf(false) }
    // Holds the row whose contact was last requested; together with hasContacted and a matched
    // status, it decides the single row that shows contactName.
    val contactAppId = remember { mutableStateOf<String?>(null) }
    // Set only by a failed load that was not a cancellation, and cleared by the next successful
    // one.
    val loadError = remember { mutableStateOf(false) }

    LaunchedEffect(jobId, reloadCounter.value) {
        runCatching {
            // If this call or a later one throws, the remaining assignments are skipped, so
            // applications keeps the list from the last good load.
            topJob.value = JobRepository.getJobById(jobId)
            val apps = ApplicationsRepository.listForJob(jobId)
            // distinct requests each helper once, e.g. three applications from two helpers ask for
            // two ids; the profiles are set before the list that reads them.
            profilesById.value = JobRepository.getProfileMapByIds(apps.map { it.helper_id }.distinct())
            applications.value = apps
        }.onSuccess { loadError.value = false }
            .onFailure { if (it !is CancellationException) loadError.value = true }
    }
    // Each change of the job's applications bumps reloadCounter; leaving the screen cancels the
    // subscription and removes the channel in the app-wide scope.
    DisposableEffect(jobId) {
        ScreenLambda(CoroutineLauncher, jobId, reloadCounter, 0)(this) as DisposableEffectResult
    }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            // Falls back to the generic applicants label until the job has loaded.
            Text(topJob.value?.title ?: tr("v3.empJobDetail.applicants"), fontWeight = FontWeight.SemiBold)
            TextButton(onClick = onClose) { Text("✕") }
        }
        if (loadError.value) {
            TextButton(onClick = { reloadCounter.value++ }, Modifier.padding(16.dp)) { Text(tr("common.retry")) }
        } else if (applications.value.isEmpty()) {
            // Applications start out empty, so this text also shows while the first load is still
            // running.
            Text(tr("v3.empJobDetail.noApplicantsTitle"), Modifier.padding(16.dp))
        }
        // Composed in every branch, so after a failed reload the last loaded rows stay on screen
        // below the retry button.
        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Keyed by application id, so rows keep their identity across reloads; the contact
            // line goes only to the matched row that contactAppId names, once hasContacted is set.
            items(applications.value, key = { it.id }) { app ->
                CandidateRow(app, profilesById.value[app.helper_id], loadingApplication.value == app.id,
                    onSelect = {
                        val me = SupabaseHolder.client.auth.currentUserOrNull()?.id.orEmpty()
                        ActionCallbackLambda(scope, haptics, loadingApplication, me, reloadCounter)(app)
                    },
                    onReject = { LambdaAction(haptics, scope, loadingApplication as MutableState<Any?>, reloadCounter as MutableState<Any?>)(app) },
                    onDeselect = { scope.launch { deselectApplication(app, loadingApplication, reloadCounter) } },
                    onContact = {
                        contactAppId.value = app.id
                        contactName.value = null
                        scope.launch { ApplicationStateLoader(app, contactName, hasContacted)(this) }
                    },
                    onChat = { scope.launch { runCatching { notifyJobTask(app, jobId, loadingApplication, profilesById, topJob) } } },
                    contact = if (hasContacted.value && app.status == "matched" && contactAppId.value == app.id) contactName else null,
                    // The profile overlay lies under this sheet, so the sheet closes first (as the chat header does).
                    onOpenProfile = { ActionStore.closeSheet(); ProfileCache.open(PublicProfile(app.helper_id)) },
                )
            }
        }
    }
}

/**
 * One candidate's card: the name (a tap opens the profile), the status label, an optional contact
 * line and the buttons the status allows.
 */
@Composable
private fun CandidateRow(
    app: ApplicationDto,
    helper: ProfileDto?,
    busy: Boolean,
    onSelect: () -> Unit,
    onReject: () -> Unit,
    onDeselect: () -> Unit,
    onContact: () -> Unit,
    onChat: () -> Unit,
    contact: MutableState<String?>?,
    onOpenProfile: () -> Unit,
) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(helper?.fullName ?: tr("v3.empJobDetail.helperFallback"), Modifier.clickable(onClick = onOpenProfile), fontWeight = FontWeight.SemiBold)
            // Builds the label key from the status, e.g. "pending" reads job.status.pending, while
            // "matched" reads job.status.confirmed.
            Text(tr("job.status.${if (app.status == "matched") "confirmed" else app.status}"))
            // Shows a dash while the contact name is still null, e.g. right after the phone button
            // resets it.
            if (contact != null) Text(contact.value ?: "—")
            // While busy is true the row shows no buttons, so a second tap can't start another
            // action on it.
            if (!busy) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Any status other than these three gets an empty button row.
                    when (app.status) {
                        "pending" -> {
                            Button(onClick = onSelect) { Text(tr("v3.empJobDetail.select")) }
                            TextButton(onClick = onReject) { Text(tr("v3.empJobDetail.reject")) }
                        }
                        "selected" -> TextButton(onClick = onDeselect) { Text(tr("v3.empJobDetail.deselect")) }
                        "matched" -> {
                            Button(onClick = onChat) { Text(tr("v3.empJobDetail.chat")) }
                            TextButton(onClick = onContact) { Text(tr("v3.empJobDetail.phone")) }
                        }
                    }
                }
            }
        }
    }
}
