/*
 * Confirms a job match for the current user and then refreshes the job screen, bracketing the work
 * with the isConfirming flag. invoke looks up the user's application for jobId, and only a
 * "selected" one is confirmed through ApplicationsRepository.confirmMatch. Then it passes the
 * shared state holders, cast to concrete types, to loadJobDetails and submitProfileJob. Failures
 * other than cancellation give only a double haptic pulse.
 */
package app.job

import app.applications.ApplicationsRepository
import app.job.JobDetailScreen as ComposeScreens
import app.applications.ReviewItem
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import app.address.search.ShareHaptics
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

/**
 * The constructor takes star-projected MutableState holders and invoke casts each one to a
 * concrete type, so those unchecked-cast warnings are suppressed here.
 */
@Suppress("UNCHECKED_CAST")
internal class ApplicationSelectionCoroutine(
    private val jobId: String,
    private val haptics: ShareHaptics,
    private val isConfirming: MutableState<Boolean>,
    private val job: MutableState<*>,
    private val application: MutableState<*>,
    private val contactName: MutableState<*>,
    private val contactPhone: MutableState<*>,
    private val contactLoading: MutableState<*>,
    private val employer: MutableState<*>,
    private val employerRating: MutableState<*>,
    private val reviews: MutableState<*>,
    private val hasReviewed: MutableState<*>,
    private val isSaved: MutableState<*>,
    private val conversationId: MutableState<*>,
    private val loadError: MutableState<*>,
    private val scope: CoroutineScope,
) {

    suspend operator fun invoke() {
        isConfirming.value = true
        try {
            val match = ApplicationsRepository.getMyApplicationForJob(jobId)
            // A null result, or any status other than exactly "selected", skips every step below,
            // so nothing changes except the confirming flag.
            if (match != null && match.status == "selected") {
                ApplicationsRepository.confirmMatch(match.id)
                haptics.vibrateSoftPulse()
                loadJobDetails(
                    jobId,
                    job as MutableState<Boolean>,
                    application as MutableState<String?>,
                    contactName as MutableState<ProfileDto?>,
                    contactPhone as MutableState<JobDto?>,
                    contactLoading as MutableState<List<ApplicationDto>>,
                    employer as MutableState<String?>,
                    employerRating as MutableState<Boolean>,
                    reviews as MutableState<List<ReviewItem>>,
                    hasReviewed as MutableState<ProfileDto?>,
                    isSaved as MutableState<RevealedContact?>,
                    conversationId as MutableState<Boolean>,
                    loadError as MutableState<Boolean>,
                )
                ComposeScreens.submitProfileJob(scope, contactPhone as MutableState<String?>, contactName as MutableState<String?>, jobId, contactLoading as MutableState<Boolean>)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the generic catch below cannot swallow it and keep a
            // cancelled coroutine running.
            throw e
        } catch (e: Exception) {
            // No error state is written here; the double pulse is the only feedback for a failed
            // lookup, confirm or reload.
            haptics.vibrateDoublePulse()
        } finally {
            // The flag is cleared on every path: success, skip, failure and cancellation.
            isConfirming.value = false
        }
    }
}
