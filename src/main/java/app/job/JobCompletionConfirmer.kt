/*
 * Confirms completion of one job, then reloads that job's details into the screen's state holders.
 * confirm sets loading, plays a click, asks JobRepository to confirm, sets confirming, plays a
 * soft pulse and reloads. Any non-cancellation failure in these steps is kept, then answered with
 * a double pulse and a warning log. loading is cleared in finally, so the spinner ends on success,
 * on failure and on cancellation.
 */
package app.job

import android.util.Log
import androidx.compose.runtime.MutableState
import app.applications.ReviewItem
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import app.address.search.ShareHaptics
import app.applications.JobRepository
import kotlin.coroutines.cancellation.CancellationException

class JobCompletionConfirmer(
    private val callbacks: ShareHaptics,
    private val jobId: String,
    private val loading: MutableState<Boolean>,
    private val confirming: MutableState<Boolean>,
    private val category: MutableState<Boolean>,
    private val customCategory: MutableState<String?>,
    private val locationName: MutableState<ProfileDto?>,
    private val locationDetail: MutableState<JobDto?>,
    private val zipCode: MutableState<List<ApplicationDto>>,
    private val contactName: MutableState<String?>,
    private val startDate: MutableState<Boolean>,
    private val startTime: MutableState<List<ReviewItem>>,
    private val salaryAmount: MutableState<ProfileDto?>,
    private val payPeriod: MutableState<RevealedContact?>,
    private val vacancies: MutableState<Boolean>,
    private val duration: MutableState<Boolean>
) {
    suspend fun confirm() {
        loading.value = true
        callbacks.performClick()

        try {
            // The error is held rather than handled inside the catch, so the haptic and the log
            // run once, after the inner try, and only when a step failed.
            var error: Exception? = null
            try {
                JobRepository.confirmJobCompletion(jobId)
                // confirming is set only after the repository call returns, so a failed
                // confirmation leaves it unchanged, while a failed reload afterwards leaves it
                // true.
                confirming.value = true
                callbacks.vibrateSoftPulse()
                // Reload the job so the screen reflects the confirmed state
                loadJobDetails(jobId, category, customCategory, locationName, locationDetail, zipCode, contactName, startDate, startTime, salaryAmount, payPeriod, vacancies, duration)
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation is neither logged nor answered with the
                // failure pulse.
                throw e
            } catch (e: Exception) {
                error = e
            }

            if (error != null) {
                callbacks.vibrateDoublePulse()
                Log.w("HF", "confirm_job_completion falhou (job=$jobId)", error)
            }
        } finally {
            loading.value = false
        }
    }
}
