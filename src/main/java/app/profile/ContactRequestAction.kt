/*
 * Opens or creates a chat conversation that has no job attached, then hands it to
 * AnalyticsTracker.openConversation with a target built from the text and a photo from the profile
 * state, and then calls onDone. The loading flag is set for the whole run and is cleared on every
 * exit.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.applications.ChatService
import app.links.AnalyticsTracker
import app.links.ConversationTarget
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CoroutineScope

private class ContactRequestAction(
    private val isPrimary: Boolean,
    private val firstId: String,
    private val secondId: String,
    private val text: String,
    private val flag: Boolean,
    private val onDone: () -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val profileState: MutableState<ProfileDto?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        try {
            // When isPrimary is true, firstId is the employer and secondId the helper; otherwise
            // the two roles swap. In both cases firstId becomes otherUserId below.
            val conversationId = if (isPrimary) {
                ChatService.openOrCreateConversation(
                    employerId = firstId,
                    helperId = secondId,
                    jobId = null,
                )
            } else {
                ChatService.openOrCreateConversation(
                    employerId = secondId,
                    helperId = firstId,
                    jobId = null,
                )
            }

            // A null id returns early without calling onDone; the finally block still clears the
            // loading flag.
            if (conversationId == null) {
                return
            }

            // flag picks which role-specific photo to prefer, falling back to the generic
            // photoUrl. For example, flag true with employerPhotoUrl null uses photoUrl, and a
            // null profile gives a null photo.
            val peerPhotoUrl: String? = if (flag) {
                profileState.value?.employerPhotoUrl ?: profileState.value?.photoUrl
            } else {
                profileState.value?.helperPhotoUrl ?: profileState.value?.photoUrl
            }

            AnalyticsTracker.openConversation(
                ConversationTarget(
                    conversationId = conversationId,
                    otherName = text,
                    otherPhoto = peerPhotoUrl,
                    otherIsPro = false,
                    otherUserId = firstId,
                    otherIsEmployer = flag,
                ),
            )
            onDone()
        } catch (e: Exception) {
            // Failures are ignored; only the loading flag is reset
        } finally {
            // Runs after success, after the early return and after a caught exception alike.
            loadingState.value = false
        }
    }
}
