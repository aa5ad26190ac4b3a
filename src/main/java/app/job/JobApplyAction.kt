/*
 * Applies to a job optimistically. run sets the applying flag and a "pending" status before
 * calling ApplicationsRepository.applyToJob, so the UI reflects the attempt at once. On success it
 * loads a profile, increments ActionStore, plays a soft pulse and sets the applied flag. An
 * unavailable result or any failure restores the earlier flag and status and plays a short pulse.
 * It then raises the result flag or shows a user-facing error. The loading flag is cleared in
 * every outcome.
 */
package app.job

import app.address.search.ShareHaptics
import app.applications.JobRepository
import app.applications.Error
import app.applications.JobResult
import app.i18n.TranslationTable
import app.links.ActionStore
import app.util.AppHelpers.userFacingError
import io.miletec.app.data.dto.ProfileDto

class JobApplyAction(
    private val jobId: String,
    private val callback: ShareHaptics,
    private val applyingFlag: androidx.compose.runtime.MutableState<Boolean>,
    private val statusState: androidx.compose.runtime.MutableState<String?>,
    private val errorState: androidx.compose.runtime.MutableState<String?>,
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    private val messageState: androidx.compose.runtime.MutableState<String?>,
    private val profileResult: androidx.compose.runtime.MutableState<ProfileDto?>,
    private val appliedFlag: androidx.compose.runtime.MutableState<Boolean>,
    private val resultFlag: androidx.compose.runtime.MutableState<Boolean>,
) {
    suspend fun run() {
        // On failure the applying flag and the status revert to their previous values.
        val previousApplying = applyingFlag.value
        // Both values are captured before the optimistic writes below, so a rollback restores
        // whatever the caller had rather than false or null.
        val previousStatus = statusState.value
        applyingFlag.value = true
        statusState.value = "pending"
        // Clears any earlier error so a stale message is not shown during this attempt.
        errorState.value = null
        loadingState.value = true
        try {
            when (val result = app.applications.ApplicationsRepository.applyToJob(jobId = jobId, message = null)) {
                is JobResult.Success -> {
                    // messageState's value is used as the profile id, and a null value leaves the
                    // profile result null.
                    profileResult.value = messageState.value?.let { JobRepository.getProfileById(it) }
                    ActionStore.increment()
                    callback.vibrateSoftPulse()
                    appliedFlag.value = true
                }
                is JobResult.Unavailable -> {
                    // An unavailable job sets no error text and raises resultFlag instead.
                    applyingFlag.value = previousApplying
                    statusState.value = previousStatus
                    callback.vibrateShortPulse()
                    resultFlag.value = true
                }
                is Error -> {
                    applyingFlag.value = previousApplying
                    statusState.value = previousStatus
                    callback.vibrateShortPulse()
                    // The reason is wrapped in an Exception so it takes the same userFacingError
                    // path as thrown exceptions.
                    errorState.value = userFacingError(TranslationTable.translate("job.action.apply"), Exception(result.reason))
                }
            }
        } catch (exception: Exception) {
            applyingFlag.value = previousApplying
            statusState.value = previousStatus
            callback.vibrateShortPulse()
            errorState.value = userFacingError(TranslationTable.translate("job.action.apply"), exception)
        } finally {
            // This runs after success, after each failure branch and after an exception.
            loadingState.value = false
        }
    }
}
