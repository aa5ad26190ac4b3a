package app.job

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.i18n.TranslationTable
import io.github.jan.supabase.auth.auth
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.service.JobsService.CreateJobPayload
import io.miletec.app.data.service.JobsService.UpdateJobPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import permissions.PermissionCheck
import repository.JobsRepository
import supabase.SupabaseHolder
import ui.CategoryOption
import ui.Feedback
import app.util.ResultUtils

/**
 * Uses the update path only when isSave is true and jobId is non-null; every other case creates a
 * job. isLoading is reset in finally on every exit, including the early return.
 */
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
    experience: State<String?>,
    workersCount: State<Int>,
    isFlexible: State<Boolean>,
    isNegotiable: State<Boolean>,
    hasInsurance: State<Boolean>,
    needsLicense: State<Boolean>,
    allowsPets: State<Boolean>,
    hasTransport: State<Boolean>,
    hasMeals: State<Boolean>,
    isUrgent: State<Boolean>,
    contactPhone: State<String?>,
    savedJob: MutableState<JobDto?>,
    isPublished: MutableState<Boolean>,
    scope: CoroutineScope,
    showPermissionPrompt: MutableState<Boolean>
) {

    isLoading.value = true
    error.value = null
    try {
        // Cleared before the payload is built, so a reset sends no location name or coordinates.
        if (resetForm) {
            locationName.value = ""
            latitude.value = null
            longitude.value = null
        }
        // For "other", the user's trimmed text is used as the category id.
        val categoryId = if (formState.value.id == "other") {
            otherCategory.value.trim()
        } else {
            formState.value.id
        }

        // Both payloads add seconds to the time ("09:30" becomes "09:30:00"), send null for a
        // blank description or location, and send null for a salary that doesn't parse as a
        // number.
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
                experience.value,
                workersCount.value,
                isUrgent.value,
                contactPhone.value,
                isFlexible.value,
                isNegotiable.value,
                hasInsurance.value,
                needsLicense.value,
                allowsPets.value,
                hasTransport.value,
                hasMeals.value
            )
            JobsRepository.updateJob(jobId, payload)
        } else {
            val user = SupabaseHolder.client().auth.currentSessionOrNull()?.user
            if (user == null) {
                error.value = TranslationTable.text("post.loginRequired")
                // Returning here still runs finally, so isLoading goes back to false.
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
                experience.value,
                workersCount.value,
                workersCount.value,
                isUrgent.value,
                contactPhone.value,
                isFlexible.value,
                isNegotiable.value,
                hasInsurance.value,
                needsLicense.value,
                allowsPets.value,
                hasTransport.value,
                hasMeals.value
            )

            savedJob.value = JobsRepository.createJob(payload)
        }

        // This branch follows isSave, not the path taken above. With isSave true and a null jobId,
        // a job is created, but the save callbacks run.
        if (!isSave) {
            feedback.success()
            isPublished.value = true
            val newJobId = savedJob.value?.id
            if (newJobId != null) {
                // Runs only when the created job came back with an id, and does not hold up this
                // function.
                scope.launch { afterJobPublished(newJobId) }
            }
            if (PermissionCheck.shouldAsk(context)) {
                showPermissionPrompt.value = true
            }
        } else {
            onSaveSuccess()
            onNavigateBack()
        }
    } catch (e: Exception) {
        // This local shadows the Context parameter and holds a translation key.
        val context = if (isSave) "post.action.save" else "post.action.publish"
        error.value = ResultUtils.errorMessage(TranslationTable.text(context), e)
    } finally {
        isLoading.value = false
    }
}
