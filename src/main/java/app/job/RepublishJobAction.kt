/*
 * Reposts one job through the repository and reports the outcome: on success a double vibration, a
 * translated toast and the onRepublished callback; on failure a warning log and a short vibration.
 * The caller's loading flag is cleared once the call finishes, but only after a coroutine
 * cancellation has been rethrown, so a cancelled repost leaves the flag as it was.
 */
package app.job

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.i18n.TranslationTable
import app.applications.JobRepository as JobsRepository
import app.address.search.ShareHaptics as Feedback
import app.address.search.ToastHelper.showInfo as showToast
import kotlin.coroutines.cancellation.CancellationException

internal class RepublishJobAction(
    private val feedback: Feedback,
    private val context: Context,
    private val onRepublished: () -> Unit,
    private val jobId: String,
    private val isLoading: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        val result = runCatching { JobsRepository.repostJob(jobId) }
        // Cancellation is rethrown so structured concurrency still works; any other exception is
        // treated as an ordinary failure below.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        isLoading.value = false
        if (result.isSuccess) {
            feedback.vibrateDoublePulse()
            showToast(context, TranslationTable.text("toast.jobRepublished"))
            onRepublished()
        } else {
            Log.w("RepublishJobAction", "Reposting job $jobId failed", result.exceptionOrNull())
            feedback.vibrateShortPulse()
        }
    }
}
