/*
 * Works out a conversation's handshake state from one fetched job record or, if there is none,
 * from the services found for the job key, and writes the result into the Compose states passed in
 * by the caller. load() first refreshes the dismissal flag from shared preferences, then sets the
 * handshake id and the status. Every path that returns normally ends by setting loadingState to
 * true, so callers can read that state as a finished marker.
 */
package app.chat

import android.content.Context
import app.applications.ChatService
import app.applications.ReviewRepository
import app.applications.ServicesRepository
import app.applications.ChatService.parseTimestamp
import java.time.Instant

/**
 * Loads the handshake status of a conversation into the given states:
 *  - completion timestamp within the last 30 days → Done
 *  - both sides confirmed or status "completed" → BothRate / Done (if already rated)
 *  - only one side confirmed → IConfirmedWaiting / OtherConfirmedPending
 *  - no handshake → Done if services exist for the job key, else None
 */
class HandshakeStatusLoader(
    private val context: Context,
    private val conversationId: String,
    private val jobKey: String?,
    private val isInitiator: Boolean,
    private val noneDismissedState: androidx.compose.runtime.MutableState<Boolean>,
    private val handshakeIdState: androidx.compose.runtime.MutableState<String?>,
    private val statusState: androidx.compose.runtime.MutableState<HandshakeStatus>,
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
) {
    suspend fun load() {
        // Check "none dismissed" flag (3-day TTL)
        val prefs = context.getSharedPreferences("hf_prefs", Context.MODE_PRIVATE)
        val dismissedAt = prefs.getLong("hf.handshake.noneDismissedAt.$conversationId", 0L)
        // The flag is true only for a stored positive timestamp less than 259,200,000 ms (3 days)
        // old; the default of 0 makes it false.
        noneDismissedState.value = dismissedAt > 0 &&
            System.currentTimeMillis() - dismissedAt < 3L * 24 * 60 * 60 * 1000

        val job = ChatService.fetchHandshakeJob(conversationId)
        if (job != null) {
            val completedAt = parseTimestamp(job.declined_at)
            if (completedAt != null) {
                // 30L keeps the product a Long, because 2,592,000,000 ms is larger than Int's
                // maximum and would overflow as an Int.
                val withinDays = Instant.now().toEpochMilli() - completedAt.toEpochMilli() <
                    30L * 24 * 60 * 60 * 1000
                handshakeIdState.value = if (withinDays) job.id else null
                statusState.value = if (withinDays) HandshakeStatus.Done else HandshakeStatus.None
                loadingState.value = true
                return
            }
            // For the initiator, its own confirmation is the employer field and otherwise the
            // helper field; the other side is always the opposite field.
            val isMineConfirmed = if (isInitiator) job.employer_confirmed_at else job.helper_confirmed_at
            val isOtherConfirmed = if (isInitiator) job.helper_confirmed_at else job.employer_confirmed_at
            var rated = !isMineConfirmed.isNullOrBlank() && !isOtherConfirmed.isNullOrBlank()
            // A "completed" status counts as rated even when neither confirmation is set.
            if (job.status == "completed") rated = true
            handshakeIdState.value = job.id
            if (rated) {
                val exists = ReviewRepository.hasRatedJob(job.id)
                statusState.value = if (exists) HandshakeStatus.Done else HandshakeStatus.BothRate
                loadingState.value = true
                return
            }
            // This is reached only when the two sides have not both confirmed and the status is
            // not "completed", so at most one of the branches can match.
            statusState.value = when {
                !isMineConfirmed.isNullOrBlank() -> HandshakeStatus.IConfirmedWaiting
                !isOtherConfirmed.isNullOrBlank() -> HandshakeStatus.OtherConfirmedPending
                else -> HandshakeStatus.None
            }
            loadingState.value = true
            return
        }
        if (jobKey == null) {
            handshakeIdState.value = null
            statusState.value = HandshakeStatus.None
            loadingState.value = true
            return
        }
        // Without a job record, any service found for this key gives Done, and the handshake id
        // stays null.
        val services = ServicesRepository.servicesBetween(jobKey)
        handshakeIdState.value = null
        statusState.value = if (services.isNotEmpty()) HandshakeStatus.Done else HandshakeStatus.None
        loadingState.value = true
    }
}
