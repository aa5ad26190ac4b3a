/*
 * Submits a rating through ReviewRepository while the submitting flag is set, then turns the
 * result into UI state. On success it plays a haptic pulse, shows the success flag and may show
 * the review prompt. On failure it shows a translated error chosen from the exception text.
 */
package app.myratings

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.applications.ReviewRepository
import app.seldazo.ReviewPrompter
import app.i18n.TranslationTable
import kotlin.coroutines.cancellation.CancellationException

suspend fun submitRatingAction(
    jobId: String,
    revieweeId: String,
    reviewerRole: String,
    comment: String,
    haptics: ShareHaptics,
    context: Context,
    submitting: MutableState<Boolean>,
    submitError: MutableState<String?>,
    scores: MutableState<List<Int>>,
    successVisible: MutableState<Boolean>,
    reviewPromptVisible: MutableState<Boolean>,
) {
    submitting.value = true
    // Clearing the old error first means a retry does not show a stale message.
    submitError.value = null
    try {
        ReviewRepository.submitRating(
            jobId,
            revieweeId,
            reviewerRole,
            scores.value,
            comment,
        )
        haptics.vibrateSoftPulse()
        successVisible.value = true
        if (ReviewPrompter.shouldPromptReview(context)) {
            reviewPromptVisible.value = true
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still cancels instead of showing an error.
        throw e
    } catch (e: Exception) {
        // The message is lowercased before matching, so "Duplicate Key" still matches. A null
        // message becomes empty and gets the generic text.
        val m = (e.message ?: "").lowercase()
        submitError.value = when {
            "duplicate key" in m || "job_id_reviewer_id" in m -> TranslationTable.translate("rating.alreadySubmitted")
            "row-level security" in m -> TranslationTable.translate("rating.onlyAfterDone")
            else -> TranslationTable.translate("rating.sendFailed")
        }
    } finally {
        // Runs on success, failure and cancellation, so submitting is reset in every outcome.
        submitting.value = false
    }
}
