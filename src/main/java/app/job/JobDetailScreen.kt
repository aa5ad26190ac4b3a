/*
 * Shows one job's detail screen along with the helpers and building blocks it uses. loadJobDetails
 * fills a set of MutableState holders from the job, profile, application, review and chat
 * repositories. Screen keeps its own holders, remembered per jobId, and reruns its loader whenever
 * jobId or its refresh counter changes. It then branches on three cases: the signed-in user owns
 * the job, the job has an external contact, or the viewer can apply. Applying can pass through a
 * marketplace-terms dialog and a photo prompt before the apply action runs, and a finished apply
 * shows ApplySuccess. The remaining composables take data and callbacks and report taps back.
 */
package app.job

import androidx.compose.foundation.clickable
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.address.search.ShareHaptics
import app.applications.ApplicationsRepository
import app.applications.ChatService
import app.applications.JobRepository
import app.applications.ProfileRepository
import app.applications.ReviewItem
import app.applications.ReviewRepository
import app.i18n.TranslationTable
import app.launcher.ActivityLauncher
import app.links.SavedJobsRepository
import app.home.ActionTask
import app.profile.JobStateAction
import app.supabase.SupabaseHolder
import app.theme.AppColors
import app.ui.haptics.rememberHaptics
import app.util.AppHelpers
import io.github.jan.supabase.auth.auth
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet

/**
 * Loads a job and everything its detail screen shows about it. A missing job leaves job null and
 * sets loadError to "job.notFound".
 */
internal suspend fun loadJobDetails(
    jobId: String,
    loading: MutableState<Boolean>,
    loadError: MutableState<String?>,
    author: MutableState<ProfileDto?>,
    job: MutableState<JobDto?>,
    applications: MutableState<List<ApplicationDto>>,
    myStatus: MutableState<String?>,
    saved: MutableState<Boolean>,
    reviews: MutableState<List<ReviewItem>>,
    me: MutableState<ProfileDto?>,
    contact: MutableState<RevealedContact?>,
    canChat: MutableState<Boolean>,
    rated: MutableState<Boolean>,
) {
    // Loading is raised before any fetch and lowered in finally, so it ends false on success, on
    // not-found and on failure alike; the error from a previous load is cleared first.
    loading.value = true
    loadError.value = null
    try {
        val loaded = JobRepository.getJobById(jobId)
        // Stored even when null, so a job that has since disappeared replaces any job shown from
        // an earlier load.
        job.value = loaded
        if (loaded == null) {
            // The early return still runs the finally block, so loading drops to false; the
            // remaining holders keep whatever an earlier load left in them.
            loadError.value = TranslationTable.translate("job.notFound")
            return
        }
        // A contact revealed during an earlier load is dropped on every successful lookup, so it
        // has to be revealed again.
        contact.value = null
        author.value = JobRepository.getProfileById(loaded.employer_id)
        me.value = ProfileRepository.fetchMyProfile()
        // A one-time read of the saved set's current value; saves made later don't update this
        // holder.
        saved.value = jobId in SavedJobsRepository.savedJobsFlow.value
        // Ownership compares the job's employer with the signed-in user. With nobody signed in the
        // right side is null, so a non-null employer id counts as not owned.
        val owner = loaded.employer_id == SupabaseHolder.client.auth.currentUserOrNull()?.id
        // Only the owner gets the applicant list and only a non-owner gets their own application
        // status; each side receives an empty list or null for the other.
        applications.value = if (owner) ApplicationsRepository.listForJob(jobId) else emptyList()
        myStatus.value = if (owner) null else ApplicationsRepository.getMyApplicationForJob(jobId)?.status
        // These last three lookups are wrapped in runCatching, so a failure falls back to an empty
        // list or false instead of reaching the catch below and setting loadError.
        reviews.value = runCatching { ReviewRepository.fetchRatingsWithNames(loaded.employer_id) }.getOrDefault(emptyList())
        // Chat needs both a non-owner and a positive answer; for the owner the service is never
        // called, because && short-circuits.
        canChat.value = !owner && runCatching { ChatService.helperCanStartConversation(loaded.employer_id) }.getOrDefault(false)
        rated.value = runCatching { ReviewRepository.hasRatedJob(jobId) }.getOrDefault(false)
    } catch (e: Exception) {
        // A failure in any unwrapped fetch above lands here. The translated action name and the
        // exception go through userFacingError to build the message, and holders already filled
        // before the failure keep their new values.
        loadError.value = AppHelpers.userFacingError(TranslationTable.translate("job.action.load"), e)
    } finally {
        loading.value = false
    }
}

object JobDetailScreen {

    /** The count the realtime collector adds one to. */
    fun counterValue(s: MutableState<Int>): Int = s.value

    /**
     * Applies unless an apply is already running or done: JobApplyAction in the given scope.
     */
    @JvmStatic
    fun launchIfNotBusy(
        scope: CoroutineScope,
        loading: MutableState<Boolean>,
        applying: MutableState<Boolean>,
        jobId: String,
        haptics: ShareHaptics,
        applied: MutableState<Boolean>,
        status: MutableState<String?>,
        error: MutableState<String?>,
        ownerId: MutableState<String?>,
        owner: MutableState<ProfileDto?>,
        limitReached: MutableState<Boolean>,
        applyLoading: MutableState<Boolean>,
    ) {
        // Returns without launching while either flag is true; this method only reads the flags
        // and never changes them.
        if (loading.value || applying.value) return
        scope.launch {
            // The action receives the applying holder plus every holder it reports into: status,
            // error, owner id and profile, applied, limit reached and the apply-loading flag.
            JobApplyAction(jobId, haptics, applying, status, error, applyLoading, ownerId, owner, applied, limitReached).run()
        }
    }

    /**
     * Once the helper's application is matched, fetches the employer's phone (or WhatsApp) and
     * name for the job.
     */
    @JvmStatic
    fun submitProfileJob(
        scope: CoroutineScope,
        phone: MutableState<String?>,
        name: MutableState<String?>,
        jobId: String,
        loading: MutableState<Boolean>,
    ) {
        // Skips while a previous fetch is running; loading is raised only once the launched
        // coroutine starts.
        if (loading.value) return
        scope.launch {
            loading.value = true
            try {
                // Without a job there is no employer to ask, so the coroutine ends here and
                // finally lowers loading; phone and name keep their earlier values.
                val employerId = JobRepository.getJobById(jobId)?.employer_id ?: return@launch
                val (number, whatsapp) = ApplicationsRepository.getContact(employerId)
                // The first value of the pair wins; the second is used only when the first is
                // null.
                phone.value = number ?: whatsapp
                name.value = JobRepository.getProfileById(employerId)?.fullName
            } catch (e: Exception) {
                // Cancellation is rethrown so the scope can stop the coroutine; any other failure
                // is swallowed, which leaves phone and name unchanged and shows no error.
                if (e is CancellationException) throw e
            } finally {
                loading.value = false
            }
        }
    }

    /** The detail screen of one job, for its viewer or its owner. */
    @Composable
    @JvmStatic
    fun Screen(jobId: String, onBack: () -> Unit) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val haptics = rememberHaptics()
        // Every holder below is remembered with jobId as its key, so opening a different job
        // starts from fresh defaults rather than the previous job's state.
        val loading = remember(jobId) { mutableStateOf(true) }
        val loadError = remember(jobId) { mutableStateOf<String?>(null) }
        val author = remember(jobId) { mutableStateOf<ProfileDto?>(null) }
        val job = remember(jobId) { mutableStateOf<JobDto?>(null) }
        val applications = remember(jobId) { mutableStateOf<List<ApplicationDto>>(emptyList()) }
        val status = remember(jobId) { mutableStateOf<String?>(null) }
        val saved = remember(jobId) { mutableStateOf(false) }
        val reviews = remember(jobId) { mutableStateOf<List<ReviewItem>>(emptyList()) }
        val me = remember(jobId) { mutableStateOf<ProfileDto?>(null) }
        val contact = remember(jobId) { mutableStateOf<RevealedContact?>(null) }
        val canChat = remember(jobId) { mutableStateOf(false) }
        val rated = remember(jobId) { mutableStateOf(false) }
        val askNoShow = remember(jobId) { mutableStateOf(false) }
        // The count shown beside the applicant total in the owner's view.
        val interest = remember(jobId) { mutableStateOf(0) }
        val applying = remember(jobId) { mutableStateOf(false) }
        val actionLoading = remember(jobId) { mutableStateOf(false) }
        val error = remember(jobId) { mutableStateOf<String?>(null) }
        val ownerId = remember(jobId) { mutableStateOf<String?>(null) }
        val owner = remember(jobId) { mutableStateOf<ProfileDto?>(null) }
        val applied = remember(jobId) { mutableStateOf(false) }
        val limitReached = remember(jobId) { mutableStateOf(false) }
        val revealing = remember(jobId) { mutableStateOf(false) }
        val profileIncomplete = remember(jobId) { mutableStateOf(false) }
        val confirmed = remember(jobId) { mutableStateOf(false) }
        // Bumping this counter restarts the LaunchedEffect below and so reloads the job.
        val refresh = remember(jobId) { mutableStateOf(0) }
        val askAck = remember(jobId) { mutableStateOf(false) }
        val acked = remember(jobId) { mutableStateOf(false) }
        val ready = remember(jobId) { mutableStateOf(false) }
        val photoPrompt = remember(jobId) { mutableStateOf(false) }
        val uploading = remember(jobId) { mutableStateOf(false) }
        val photoUrl = remember(jobId) { mutableStateOf("") }
        // Holds the capture target between launching the camera and receiving its result; both
        // ActivityLauncher and UriLaunchHandler are given this holder.
        val cameraUri = remember(jobId) { mutableStateOf<Any?>(null) }
        val employerPhone = remember(jobId) { mutableStateOf<String?>(null) }
        // A picked photo is uploaded (UploadProfilePhoto), then AvatarUploadCoroutine closes the prompt and applies.
        val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), CoroutineUriHandler(context, uploading, jobId, photoUrl, photoPrompt, scope,
            actionLoading, applying, haptics, applied, status, error, ownerId, owner, limitReached, actionLoading) as (Uri?) -> Unit)
        // The camera contract returns only a success Boolean, so the handler gets cameraUri
        // alongside it. As with the gallery handler, actionLoading fills both busy slots.
        val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(), UriLaunchHandler(cameraUri, context, uploading, jobId, photoUrl, photoPrompt, scope,
            actionLoading, applying, haptics, applied, status, error, ownerId, owner, limitReached, actionLoading) as (Boolean) -> Unit)

        // Keyed on jobId and refresh.value: opening a new job or bumping refresh cancels a running
        // load and starts another.
        LaunchedEffect(jobId, refresh.value) {
            JobInterestCountFetcher(jobId, loading, loadError, author, job, applications, status, saved, reviews, me, contact, canChat, rated, interest).run()
            // Runs only after the fetch returns and copies the employer id of whatever job was
            // loaded; it is null when the job is missing.
            ownerId.value = job.value?.employer_id
        }

        Column(
            modifier = Modifier.fillMaxSize().background(AppColors.background).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            TextButton(onClick = onBack) { Text(TranslationTable.translate("common.back")) }
            // Read into a local so the smart cast to non-null holds across the branches below.
            val shown = job.value
            when {
                // The spinner shows only while nothing has loaded yet; a reload started through
                // refresh keeps the previous job on screen.
                loading.value && shown == null -> CircularProgressIndicator()
                // When nothing is loading and there is no job, the loader's message is shown,
                // falling back to the generic not-found text when loadError is null.
                shown == null -> Text(loadError.value ?: TranslationTable.translate("job.notFound"), color = AppColors.textSecondary)
                else -> {
                    // The same ownership test as the loader, evaluated again on every
                    // recomposition against the current signed-in user.
                    val isOwner = shown.employer_id == SupabaseHolder.client.auth.currentUserOrNull()?.id
                    // Save launches JobLoadCoroutine for this job in the screen's scope. The share
                    // and messaging-share callbacks are the invoke functions of an OpenJobLambda
                    // and a JobActions built on each recomposition.
                    JobDetailsSection(
                        shown,
                        { scope.launch { JobLoadCoroutine(jobId) } },
                        OpenJobLambda(haptics, scope, context, jobId, job, 0)::invoke,
                        JobActions(job as MutableState<Any?>, scope, context, 0)::invoke,
                        onBack,
                    )
                    if (isOwner) {
                        // Example: three applications and an interest count of 7 read as the
                        // translated label followed by ": 3 · 7".
                        Text(TranslationTable.translate("job.applicants") + ": ${applications.value.size} · ${interest.value}", color = AppColors.textSecondary)
                        // JobStateAction is built with mode 1 and receives the refresh holder; the
                        // button carries the delete label.
                        TextButton(onClick = JobStateAction(shown, scope, error, context, refresh, 1)::invoke) {
                            Text(TranslationTable.translate("v3.myJobs.actionDelete"), color = AppColors.danger)
                        }
                        // Only raises the flag; the report itself runs from the dialog's confirm
                        // button below.
                        TextButton(onClick = { askNoShow.value = true }) {
                            Text(TranslationTable.translate("job.noShow.report"), color = AppColors.danger)
                        }
                        // Hidden once confirmed is true; because confirmed is remembered per
                        // jobId, it starts false for every job opened.
                        if (!confirmed.value) {
                            // ConditionalLaunchAction receives actionLoading, confirmed and
                            // haptics, plus every holder the loader fills.
                            Button(onClick = ConditionalLaunchAction(scope, actionLoading, confirmed, haptics, jobId, loading, loadError, author, job, applications, status, saved, reviews, me, contact, canChat, rated)::invoke) {
                                Text(TranslationTable.translate("job.complete.markDone"))
                            }
                        }
                        // The no-show is confirmed first; confirming runs ActionTask kind 4 (runNoShowAction).
                        if (askNoShow.value) {
                            // Cancel and outside taps only lower the flag; nothing is reported.
                            AlertDialog(
                                onDismissRequest = { askNoShow.value = false },
                                confirmButton = { TextButton(onClick = ActionTask(scope, askNoShow, actionLoading, error, refresh, jobId)) { Text(TranslationTable.translate("job.noShow.confirmAction"), color = AppColors.danger) } },
                                dismissButton = { TextButton(onClick = { askNoShow.value = false }) { Text(TranslationTable.translate("common.cancel")) } },
                                title = JobDialogContent.noShowReportTitle,
                                text = JobDialogContent.noShowConfirmBody,
                            )
                        }
                    } else if (shown.has_external_contact == true) {
                        // The reveal button shows whenever contact is null; once StateAction fills
                        // the contact, the contact section replaces the button.
                        val revealed = contact.value
                        if (revealed != null) {
                            // The dialog is titled with the employer's name, or with the job title
                            // when the author profile is missing.
                            ContactSection(revealed, context, author.value?.fullName ?: shown.title)
                        } else {
                            // The holders are cast to MutableState<Any?> to fit StateAction's
                            // parameters; the casts are unchecked, so whatever StateAction writes
                            // must match each holder's real type.
                            Button(onClick = StateAction(scope, revealing as MutableState<Any?>, jobId, context, job as MutableState<Any?>, contact as MutableState<Any?>, profileIncomplete as MutableState<Any?>)::invoke) {
                                Text(TranslationTable.translate("v3.contact.cta"))
                            }
                        }
                        // Shown beneath the contact area, whether or not the contact has been
                        // revealed, while profileIncomplete is true.
                        if (profileIncomplete.value) Text(TranslationTable.translate("v3.contact.profileMsg"), color = AppColors.danger)
                    } else {
                        // Any non-null status counts as applied, so the apply button turns into
                        // the status label.
                        ApplyActionSection(status.value != null, status.value, applying.value, shown.pay, shown.pay_type) {
                            // The marketplace terms come first until the profile has acked them (LoginFlowAction mode 0).
                            if (me.value?.marketplaceAckAt == null && !acked.value) askAck.value = true
                            else {
                                // Ready = the profile has a photo (as ApplySuccess's nudge reads it); otherwise SubmitAction raises photoPrompt.
                                ready.value = !me.value?.photoUrl.isNullOrBlank()
                                // SubmitAction is constructed and invoked at once; actionLoading
                                // fills two of its slots, and every holder is cast to
                                // MutableState<Any?>.
                                SubmitAction(scope, actionLoading, applying, applied, ready, jobId, haptics, status as MutableState<Any?>, error as MutableState<Any?>,
                                ownerId as MutableState<Any?>, owner as MutableState<Any?>, limitReached as MutableState<Any?>, actionLoading as MutableState<Any?>,
                                photoPrompt as MutableState<Any?>, employerPhone as MutableState<Any?>, revealing as MutableState<Any?>, loading as MutableState<Any?>,
                                reviews as MutableState<Any?>, contact as MutableState<Any?>, canChat as MutableState<Any?>, rated as MutableState<Any?>)()
                            }
                        }
                        // Shown below the apply area while limitReached is true, independently of
                        // the status label.
                        if (limitReached.value) Text(TranslationTable.translate("apply.limitReached"), color = AppColors.danger)
                    }
                    // Errors from every branch, whether owner or viewer, share this one line under
                    // the content.
                    error.value?.let { Text(it, color = AppColors.danger) }
                }
            }
        }
        // Cancel and outside taps only close the dialog; acked stays false, so the next apply asks
        // again. The body joins three translated paragraphs with a blank line between each.
        if (askAck.value) {
            AlertDialog(
                onDismissRequest = { askAck.value = false },
                confirmButton = {
                    Button(onClick = LoginFlowAction(scope, askAck, acked, actionLoading, applying, jobId, haptics, applied, status, error, ownerId, owner, limitReached, actionLoading)::invoke) {
                        Text(TranslationTable.translate("mktTerms.apply"))
                    }
                },
                dismissButton = { TextButton(onClick = { askAck.value = false }) { Text(TranslationTable.translate("mktTerms.cancel")) } },
                title = { Text(TranslationTable.translate("mktTerms.title")) },
                text = { Text(listOf("mktTerms.p1", "mktTerms.p2", "mktTerms.safety").joinToString("\n\n") { TranslationTable.translate(it) }) },
            )
        }
        // Both pick buttons are disabled while an upload runs. Outside taps close the prompt
        // without applying, unlike the not-now button, which also starts the apply.
        if (photoPrompt.value) {
            AlertDialog(
                onDismissRequest = { photoPrompt.value = false },
                confirmButton = {
                    TextButton(enabled = !uploading.value, onClick = { ActivityLauncher.launch(context, camera, cameraUri) }) { Text(TranslationTable.translate("v3.editProfile.takePhoto")) }
                    TextButton(enabled = !uploading.value, onClick = { gallery.launch("image/*") }) { Text(TranslationTable.translate("v3.editProfile.chooseGallery")) }
                },
                // Not now applies without the photo; ApplySuccess nudges for it afterwards.
                dismissButton = {
                    TextButton(onClick = {
                        photoPrompt.value = false
                        launchIfNotBusy(scope, actionLoading, applying, jobId, haptics, applied, status, error, ownerId, owner, limitReached, actionLoading)
                    }, content = TextButtonLabels.notNowButton)
                },
                title = JobDialogContent.photoApplyTitle,
                text = JobDialogContent.photoApplyBody,
            )
        }
        // Read again here because the dialogs above sit outside the when, which had its own local
        // copy.
        val shown = job.value
        // ApplySuccess shows only when a job is loaded; clearing applied removes it.
        if (applied.value && shown != null) {
            // The employer shown is owner, falling back to author when owner is null.
            ApplySuccess(shown, owner.value ?: author.value, me.value, onBack, {
                applied.value = false
                // applied is cleared first, so without a signed-in user the overlay still closes
                // and only the tracking is skipped.
                val myId = SupabaseHolder.client.auth.currentUserOrNull()?.id ?: return@ApplySuccess
                scope.launch { ApplyEventTracker(shown.employer_id, jobId, myId, author).run() }
            }, onBack) { applied.value = false }
        }
    }

    /** The job ([JobOverview]) under its save, share, WhatsApp share and close bar; saved as the saved jobs say. */
    @Composable
    @JvmStatic
    fun JobDetailsSection(job: JobDto, onSave: () -> Unit, onShare: () -> Unit, onWhatsApp: () -> Unit, onClose: () -> Unit) {
        // Collecting the saved-jobs flow recomposes this section whenever the set changes, so the
        // save label updates without reloading the job.
        val savedIds = SavedJobsRepository.savedJobsFlow.collectAsState()
        JobOverview(job)
        JobActionsBar(onSave, job.id in savedIds.value, onShare, onWhatsApp, onClose)
    }

    /** The job itself: its header, its details and what it asks of the helper. */
    @Composable
    @JvmStatic
    fun JobOverview(job: JobDto) {
        // No distance is available here, so the header shows only the location.
        JobHeaderCard(job, null)
        JobDetailsCard(job)
        JobRequirements(job)
    }

    /** Experience, what to bring (car, tools, or just you) and the other requirements the job sets. */
    @Composable
    @JvmStatic
    fun JobRequirements(job: JobDto) {
        // A null flag counts as not required. Example: car true and tools null give just the car
        // key; with neither true, the list holds only the just-you key.
        val bring = listOfNotNull("job.bring.car".takeIf { job.requires_car == true }, "post.req.tools".takeIf { job.requires_tools == true })
            .ifEmpty { listOf("job.bring.justYou") }
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(TranslationTable.translate("post.section.requirements"), color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
            // Shows a check mark when experience is required, otherwise the translated
            // not-required text.
            Text(TranslationTable.translate("job.detail.experience") + ": " + (if (job.experience_required == true) "✓" else TranslationTable.translate("job.detail.notRequired")), color = AppColors.textPrimary)
            Text(TranslationTable.translate("job.detail.whatToBring") + ": " + bring.joinToString(", ") { TranslationTable.translate(it) }, color = AppColors.textPrimary)
            // Only flags that are exactly true add a bullet; null and false are hidden.
            for ((key, required) in listOf("post.req.english" to job.requires_english, "post.req.ssn" to job.requires_ssn, "post.req.itin" to job.requires_itin)) {
                if (required == true) Text("• " + TranslationTable.translate(key), color = AppColors.textSecondary)
            }
        }
    }

    /** Title, place and pay of the job; distance in miles when known. */
    @Composable
    @JvmStatic
    fun JobHeaderCard(job: JobDto, distance: Double?) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(job.title, color = AppColors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            // Example: a location plus a distance of 2.345 gives "<location> · 2.3 mi"; with both
            // null the list is empty and the line is skipped. The number is formatted with the
            // default locale.
            val place = listOfNotNull(job.location, distance?.let { "%.1f mi".format(it) }).joinToString(" · ")
            if (place.isNotEmpty()) Text(place, color = AppColors.textSecondary, fontSize = 14.sp)
            PriceText(job.pay, job.pay_type, Modifier)
        }
    }

    /** The pay with its unit, or "search.priceTBD" when the job has none. */
    @Composable
    @JvmStatic
    fun PriceText(pay: Double?, payType: String?, modifier: Modifier) {
        // Whole amounts drop their decimals and other amounts show two: 25.0 hourly gives "$25/h",
        // while 12.5 with any other pay type gives "$12.50".
        val text = if (pay == null) TranslationTable.translate("search.priceTBD")
        else "$" + (if (pay % 1.0 == 0.0) pay.toLong().toString() else "%.2f".format(pay)) +
            if (payType == "hourly") "/h" else ""
        Text(text, modifier = modifier, color = AppColors.primary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }

    /** Date, start time, openings and description. */
    @Composable
    @JvmStatic
    fun JobDetailsCard(job: JobDto) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            job.job_date?.let { Text(TranslationTable.translate("job.info.date") + ": " + it, color = AppColors.textPrimary) }
            // Keeps the first five characters, so "08:30:00" shows as "08:30".
            job.start_time?.let { Text(TranslationTable.translate("job.info.start") + ": " + it.take(5), color = AppColors.textPrimary) }
            job.workers_needed?.let { Text(TranslationTable.translate("job.info.openings") + ": " + it, color = AppColors.textPrimary) }
            // A blank description skips both the heading and the text.
            job.description?.takeIf { it.isNotBlank() }?.let {
                Text(TranslationTable.translate("job.detail.description"), color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
                Text(it, color = AppColors.textSecondary)
            }
        }
    }

    /** Save, share and WhatsApp share buttons, and close. */
    @Composable
    @JvmStatic
    fun JobActionsBar(onSave: () -> Unit, saved: Boolean, onShare: () -> Unit, onWhatsApp: () -> Unit, onClose: () -> Unit) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onSave) { Text(TranslationTable.translate(if (saved) "common.saved" else "common.save")) }
            TextButton(onClick = onShare) { Text(TranslationTable.translate("job.share.title")) }
            TextButton(onClick = onWhatsApp) { Text("WhatsApp") }
            TextButton(onClick = onClose) { Text(TranslationTable.translate("common.close")) }
        }
    }

    /** The apply button, or the status of the application already sent. */
    @Composable
    @JvmStatic
    fun ApplyActionSection(applied: Boolean, status: String?, loading: Boolean, pay: Double?, payType: String?, onApply: () -> Unit) {
        // A null status reads as pending and uses the key "job.status.pending".
        if (applied) {
            Text(TranslationTable.translate("job.status.${status ?: "pending"}"), color = AppColors.success, fontWeight = FontWeight.Bold)
        } else {
            // Disabled while an apply is running, so repeated taps don't start another apply from
            // here.
            Button(onClick = onApply, enabled = !loading, modifier = Modifier.fillMaxWidth()) {
                Text(TranslationTable.translate("job.action.apply"))
            }
        }
    }

    /** One fact of the job: an icon, its label and its value. */
    @Composable
    @JvmStatic
    fun InfoRow(icon: ImageVector, title: String, value: String, modifier: Modifier) {
        // Same layout as TitleSubtitleRow; only the icon tint differs, primary here and secondary
        // there.
        TitledIconRow(icon, AppColors.primary, title, value, modifier)
    }

    /** An icon beside a title with a smaller line under it. */
    @Composable
    @JvmStatic
    fun TitleSubtitleRow(icon: ImageVector, title: String, subtitle: String, modifier: Modifier) {
        TitledIconRow(icon, AppColors.textSecondary, title, subtitle, modifier)
    }

    /** An icon in the given colour beside a title and a subtitle. */
    @Composable
    @JvmStatic
    @JvmName("TitledIconRow")
    fun TitledIconRow(icon: ImageVector, tint: Color, title: String, subtitle: String, modifier: Modifier) {
        Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(20.dp))
            Column {
                Text(title, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Text(subtitle, color = AppColors.textSecondary, fontSize = 13.sp)
            }
        }
    }

    /** A text button with an icon, both in the given colour. */
    @Composable
    @JvmStatic
    @JvmName("IconLabelButton")
    fun IconLabelButton(icon: ImageVector, label: String, color: Color, modifier: Modifier = Modifier, onClick: () -> Unit) {
        TextButton(onClick = onClick, modifier = modifier) {
            Icon(icon, contentDescription = null, tint = color, modifier = Modifier.size(18.dp))
            Text(label, color = color, modifier = Modifier.padding(start = 6.dp))
        }
    }

    /**
     * A revealed external contact: the number (tap: the ContactDialogContent dialog with call, WhatsApp
     * and copy, which opens on the reveal and closes on any of them) and the email.
     */
    @Composable
    @JvmStatic
    fun ContactSection(contact: RevealedContact, context: Context, title: String) {
        // Starts open and is keyed on contact, so the dialog appears as soon as a contact is
        // revealed and again whenever a different contact object arrives; tapping the number
        // reopens it.
        val open = remember(contact) { mutableStateOf(true) }
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            if (contact.phone.isNotEmpty()) {
                Text(contact.phone, Modifier.clickable { open.value = true }, color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
            }
            if (contact.email.isNotEmpty()) Text(contact.email, color = AppColors.textPrimary)
        }
        // A contact without a phone never opens the dialog, even though open starts true.
        if (open.value && contact.phone.isNotEmpty()) {
            // ContactDialogContent returns content that is invoked right away; its close callback
            // lowers open.
            Dialog(onDismissRequest = { open.value = false }) { ContactDialogContent(title, false, contact.phone, { open.value = false }, context)() }
        }
    }

    /** An icon with its label. */
    @JvmStatic
    @Composable
    fun IconLabel(text: String, icon: ImageVector) {
        Row(verticalAlignment = Alignment.CenterVertically) { Icon(icon, null); Text(text, Modifier.padding(start = 6.dp)) }
    }

    /** A detail row of the job: icon and text, tappable. */
    @JvmStatic
    @Composable
    fun buildDetailsRow(icon: ImageVector, text: String, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
        // clickable is applied even with the default no-op callback, so the row still reacts to
        // taps.
        Row(modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) { Icon(icon, null); Text(text, Modifier.padding(start = 8.dp)) }
    }

    /** The other person's profile in short: name and city; [verified] adds the badge; tap to open it, close to hide. */
    @JvmStatic
    @Composable
    fun showProfile(profile: ProfileDto, verified: Boolean, onOpen: () -> Unit, onClose: () -> Unit) {
        // The summary inside is also clickable with onOpen, and the close button handles its own
        // taps, so those taps don't reach this column.
        Column(Modifier.clickable(onClick = onOpen)) {
            ProfileSummary(profile, verified, Modifier, onOpen)
            TextButton(onClick = onClose) { Text(TranslationTable.translate("common.close")) }
        }
    }

    /** Name, city and the verified badge of [profile]. */
    @JvmStatic
    @Composable
    fun ProfileSummary(profile: ProfileDto, verified: Boolean, modifier: Modifier, onClick: () -> Unit) {
        Column(modifier.clickable(onClick = onClick)) {
            Text(profile.fullName.orEmpty(), fontWeight = FontWeight.Bold)
            profile.city?.let { Text(it) }
            if (verified) Text(TranslationTable.translate("common.verified"), color = AppColors.success)
        }
    }

    /** Contact the employer; shown with the pay ([pay], [payType]) once [enabled]. */
    @JvmStatic
    @Composable
    fun EmployerContactButton(enabled: Boolean, pay: Double?, payType: String?, onClick: () -> Unit) {
        // The amount is truncated to whole dollars and the raw pay type is appended: 20.75 with
        // "hourly" gives "$20/hourly" after the label; without pay, only the label shows.
        Button(onClick = onClick, enabled = enabled) { Text(listOfNotNull(TranslationTable.translate("chat.startConversation"), pay?.let { "$" + it.toInt() + (payType?.let { t -> "/$t" } ?: "") }).joinToString(" · ")) }
    }

    /** A section's title on the detail screen. */
    @JvmStatic
    @Composable
    fun SectionTitle(text: String) {
        Text(text, color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }

    /** A section's body text. */
    @JvmStatic
    @Composable
    fun SectionText(text: String) {
        Text(text, color = AppColors.textSecondary, fontSize = 14.sp)
    }

    /** A small header above a group of rows. */
    @JvmStatic
    @Composable
    fun SectionHeader(text: String) {
        Text(text, Modifier.padding(top = 12.dp, bottom = 4.dp), color = AppColors.textSecondary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }

    /**
     * One application to the owner's job: the helper's name (tap: [onProfile]) and message, then
     * select / reject while undecided, chat, confirm and no-show once selected; [loading] disables them.
     */
    @JvmStatic
    @Composable
    fun ApplicationFormView(
        application: ApplicationDto, profile: ProfileDto, selected: Boolean, confirmed: Boolean, loading: Boolean, started: Boolean,
        onSelect: () -> Unit, onReject: () -> Unit, onChat: () -> Unit, onProfile: () -> Unit, onConfirm: () -> Unit, onNoShow: () -> Unit, onClose: () -> Unit,
    ) {
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(profile.fullName.orEmpty(), Modifier.clickable(onClick = onProfile), color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
            application.message?.takeIf { it.isNotBlank() }?.let { Text(it, color = AppColors.textSecondary, fontSize = 14.sp) }
            // A null status reads as pending, with the same key scheme as ApplyActionSection.
            Text(TranslationTable.translate("job.status.${application.status ?: "pending"}"), color = AppColors.textSecondary, fontSize = 12.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Undecided applications offer select and reject. Once selected, they offer chat,
                // confirm until confirmed, and no-show once started.
                if (!selected) {
                    TextButton(onClick = onSelect, enabled = !loading) { Text(TranslationTable.translate("job.action.select")) }
                    TextButton(onClick = onReject, enabled = !loading) { Text(TranslationTable.translate("job.action.reject")) }
                } else {
                    TextButton(onClick = onChat, enabled = !loading) { Text(TranslationTable.translate("job.action.chat")) }
                    if (!confirmed) TextButton(onClick = onConfirm, enabled = !loading) { Text(TranslationTable.translate("apps.confirm")) }
                    if (started) TextButton(onClick = onNoShow, enabled = !loading) { Text(TranslationTable.translate("job.noShow.report"), color = AppColors.danger) }
                }
                // Close sits outside the loading check, so it still works while an action is
                // running.
                TextButton(onClick = onClose) { Text(TranslationTable.translate("common.close")) }
            }
        }
    }

    /** A message with how long ago [time] (epoch millis) was. */
    @JvmStatic
    @Composable
    fun TimedMessage(time: Long, message: String) {
        Column {
            Text(message)
            // The time is relative to the moment of composition, for example "5 minutes ago"; it
            // does not update on its own.
            Text(android.text.format.DateUtils.getRelativeTimeSpanString(time).toString(), fontSize = 12.sp, color = AppColors.textSecondary)
        }
    }

    /** Ticks [selection] among [items] (shown by [labels]), a paid switch and a done button. */
    @JvmStatic
    @Composable
    fun SelectionList(items: List<String>, labels: Map<String, String>, selection: Set<String>, isPaid: Boolean, onToggle: (String) -> Unit, onPaidChange: (Boolean) -> Unit, onDone: () -> Unit) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            for (item in items) {
                // The row and its checkbox both call onToggle with the same item. The caller owns
                // the selection and must pass back the updated set for the tick to change.
                Row(Modifier.fillMaxWidth().clickable { onToggle(item) }, verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = item in selection, onCheckedChange = { onToggle(item) })
                    // An item without a label shows its raw value.
                    Text(labels[item] ?: item)
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Switch(checked = isPaid, onCheckedChange = onPaidChange)
                Text(TranslationTable.translate("post.payTypeLabel"), Modifier.padding(start = 8.dp))
            }
            Button(onClick = onDone, modifier = Modifier.fillMaxWidth()) { Text(TranslationTable.translate("common.continue")) }
        }
    }

    /** A tappable panel of the job detail: [title] over [subtitle]; disabled panels don't react. */
    @JvmStatic
    @Composable
    fun JobDetailsPanel(title: String, subtitle: String, enabled: Boolean, onClick: () -> Unit) {
        // With enabled false, clickable leaves the panel inert; padding applied after clickable
        // places the padding inside the touch area.
        Column(Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(12.dp)) {
            Text(title, fontWeight = FontWeight.SemiBold)
            Text(subtitle, fontSize = 13.sp, color = AppColors.textSecondary)
        }
    }

    /** A block of the job's text; tapping it runs [onClick]. */
    @JvmStatic
    @Composable
    fun JobDetailContent(onClick: () -> Unit, text: String) {
        Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp))
    }

    /** The see-more toggle of the job's details. */
    @JvmStatic
    @Composable
    fun JobDetailsSection(onToggle: () -> Unit, expanded: Boolean) {
        // An overload of JobDetailsSection with different parameters; the label reads close while
        // expanded and more while collapsed.
        TextButton(onClick = onToggle) { Text(TranslationTable.translate(if (expanded) "common.close" else "common.more")) }
    }

    /** A details row that opens more when [enabled]. */
    @JvmStatic
    @Composable
    fun JobDetailsRow(onClick: () -> Unit, enabled: Boolean) {
        TextButton(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth()) { Text(TranslationTable.translate("common.more")) }
    }

    /** The top of the job detail: back, share, the title ([saved] adds the star) and [subtitle]. */
    @JvmStatic
    @Composable
    fun JobHero(job: JobDto, saved: Boolean, subtitle: String, onBack: () -> Unit, onShare: () -> Unit) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = onBack) { Text(TranslationTable.translate("common.back")) }
                TextButton(onClick = onShare) { Text(TranslationTable.translate("job.share.title")) }
            }
            // Saved jobs get a star before the title.
            Text(if (saved) "★ " + job.title else job.title, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text(subtitle, color = AppColors.textSecondary)
        }
    }

    /** One action of the job: icon and [title]. */
    @JvmStatic
    @Composable
    fun ActionItem(title: String, icon: ImageVector, enabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
        TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
            Text(title, Modifier.padding(start = 6.dp))
        }
    }

    /** A choice with its icon, [title] and [hint]; [selected] marks it. */
    @JvmStatic
    @Composable
    fun OptionRow(title: String, hint: String, icon: ImageVector, selected: Boolean, onClick: () -> Unit) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, tint = if (selected) AppColors.primary else AppColors.textSecondary)
            // weight(1f) makes the text column take the free width, which pushes the check mark to
            // the end of the row.
            Column(Modifier.padding(start = 10.dp).weight(1f)) {
                Text(title, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
                Text(hint, fontSize = 12.sp, color = AppColors.textSecondary)
            }
            if (selected) Text("✓", color = AppColors.primary)
        }
    }

    /** The pay choice as a bottom sheet; closing it calls onDismiss. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    @JvmStatic
    fun FareSelectionBottomSheet(onDismiss: () -> Unit) {
        // Both the sheet's own dismissal by swipe or outside tap and the close button inside call
        // onDismiss; the caller must remove the sheet from composition to hide it.
        ModalBottomSheet(onDismissRequest = onDismiss) { FareSelectionBottomSheetContent(onDismiss) }
    }

    /** The pay sheet's content: the pay title and a close button. */
    @Composable
    @JvmStatic
    fun FareSelectionBottomSheetContent(onDismiss: () -> Unit) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(TranslationTable.translate("job.earnings.payment"), color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
            TextButton(onClick = onDismiss) { Text(TranslationTable.translate("common.close")) }
        }
    }

    /** A contact button with the label given. */
    @Composable
    @JvmStatic
    fun ContactActionButton(label: String, modifier: Modifier, onClick: () -> Unit) {
        Button(onClick = onClick, modifier = modifier) { Text(label) }
    }
}
