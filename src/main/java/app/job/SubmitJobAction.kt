/*
 * Validates nothing itself but turns the job form's Compose state into either an update or a
 * create payload, sends it through the repository and then drives the UI from the result. Editing
 * needs both isSave and a non-null jobId; every other call inserts a new job for the signed-in
 * user and stores the returned row in savedJob. After a publish it sets isPublished, launches
 * afterJobPublished on the given scope and may raise the permission prompt; after a save it runs
 * the success and back-navigation callbacks. isLoading is true for the whole call and is reset in
 * finally on every exit path, including the early login-required return.
 */
package app.job

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.i18n.TranslationTable
import io.github.jan.supabase.auth.auth
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.service.CreateJobPayload
import io.miletec.app.data.service.UpdateJobPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import permissions.PermissionCheck
import app.applications.JobRepository as JobsRepository
import app.supabase.SupabaseHolder
import app.address.search.HomeCategorySpec as CategoryOption
import app.address.search.ShareHaptics as Feedback
import app.util.AppHelpers
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun SubmitJobAction(
    resetForm: Boolean, isSave: Boolean, jobId: String?,
    feedback: Feedback, context: Context,
    onSaveSuccess: () -> Unit, onNavigateBack: () -> Unit,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
    locationName: MutableState<String>,
    latitude: MutableState<Double?>,
    longitude: MutableState<Double?>,
    formState: State<CategoryOption>,
    otherCategory: State<String>,
    title: State<String>,
    description: State<String>,
    scheduledDate: State<String?>,
    scheduledAt: State<String?>,
    durationHours: State<Float>,
    salary: State<String>,
    payType: State<String?>,
    workersCount: State<Int>,
    isUrgent: State<Boolean>,
    requiresCar: State<Boolean>,
    requiresTools: State<Boolean>,
    experienceRequired: State<Boolean>,
    requiresEnglish: State<Boolean>,
    requiresSsn: State<Boolean>,
    requiresItin: State<Boolean>,
    fullTimePotential: State<Boolean>,
    jobKind: State<String?>,
    savedJob: MutableState<JobDto?>,
    isPublished: MutableState<Boolean>,
    scope: CoroutineScope,
    showPermissionPrompt: MutableState<Boolean>
) {

    // Clearing the previous error first means only a failure from this attempt stays on screen.
    isLoading.value = true
    error.value = null
    try {
        if (resetForm) {
            locationName.value = ""
            latitude.value = null
            longitude.value = null
        }
        // Choosing "other" sends the user's own text instead of the option id, e.g. "  Roofing "
        // becomes "Roofing".
        val categoryId = if (formState.value.id == "other") {
            otherCategory.value.trim()
        } else {
            formState.value.id
        }

        // A save with a null jobId falls through to the insert branch, so it creates a job rather
        // than failing.
        if (isSave && jobId != null) {
            // Editing an existing job
            val payload = UpdateJobPayload(
                title.value.trim(),
                categoryId,
                description.value.takeIf { !it.isBlank() },
                locationName.value.takeIf { !it.isBlank() },
                latitude.value,
                longitude.value,
                scheduledDate.value,
                scheduledAt.value?.let { "$it:00" },
                durationHours.value.toDouble(),
                salary.value.toDoubleOrNull(),
                payType.value,
                workersCount.value,
                fullTimePotential.value,
                jobKind.value,
                isUrgent.value,
                requiresCar.value,
                requiresTools.value,
                experienceRequired.value,
                requiresEnglish.value,
                requiresSsn.value,
                requiresItin.value
            )
            JobsRepository.updateJob(jobId, payload)
        } else {
            // With no current session the function stops before building the payload and shows the
            // login message; finally still clears isLoading.
            val user = SupabaseHolder.client().auth.currentSessionOrNull()?.user
            if (user == null) {
                error.value = TranslationTable.text("post.loginRequired")
                return
            }
            val payload = CreateJobPayload(
                user.id,
                title.value.trim(),
                categoryId,
                description.value.takeIf { !it.isBlank() },
                locationName.value.takeIf { !it.isBlank() },
                latitude.value,
                longitude.value,
                scheduledDate.value,
                scheduledAt.value?.let { "$it:00" },
                durationHours.value.toDouble(),
                salary.value.toDoubleOrNull(),
                payType.value,
                workersCount.value,
                workersCount.value,
                fullTimePotential.value,
                jobKind.value,
                isUrgent.value,
                requiresCar.value,
                requiresTools.value,
                experienceRequired.value,
                requiresEnglish.value,
                requiresSsn.value,
                requiresItin.value
            )

            // The inserted row is kept so the publish step below can read its id.
            savedJob.value = JobsRepository.insertJob(payload)
        }

        // In this branch savedJob was just set by the insert, so its id is normally present; a
        // null id only skips the follow-up work.
        if (!isSave) {
            feedback.vibrateDoublePulse()
            isPublished.value = true
            val newJobId = savedJob.value?.id
            if (newJobId != null) {
                // Launched on the caller's scope so the follow-up runs without delaying this
                // function's return.
                scope.launch { afterJobPublished(newJobId) }
            }
            if (PermissionCheck.shouldAsk(context)) {
                showPermissionPrompt.value = true
            }
        } else {
            onSaveSuccess()
            onNavigateBack()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The key names the attempted action, so the message reads as a failed save or a failed
        // publish.
        val context = if (isSave) "post.action.save" else "post.action.publish"
        error.value = AppHelpers.userFacingError(TranslationTable.text(context), e)
    } finally {
        isLoading.value = false
    }
}
