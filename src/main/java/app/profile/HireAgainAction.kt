/*
 * Reopens or creates a conversation tied to the job of a past service history row, with ownerId as
 * employer and ownerName as helper. It then opens that conversation through AnalyticsTracker and
 * calls onSuccess. Exceptions are logged as warnings and swallowed, and there is no loading state
 * to reset.
 */
package app.profile

import android.util.Log
import androidx.compose.runtime.MutableState
import app.applications.ChatService
import app.links.AnalyticsTracker
import app.links.ConversationTarget
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.service.ServiceHistoryRow
import kotlinx.coroutines.CoroutineScope

internal class HireAgainAction(
    private val ownerId: String,
    private val ownerName: String,
    private val history: ServiceHistoryRow,
    private val message: String,
    private val onSuccess: () -> Unit,
    private val profileState: MutableState<ProfileDto?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val conversationId = ChatService.openOrCreateConversation(
                employerId = ownerId,
                helperId = ownerName,
                jobId = history.job_id,
            )
            // A null conversation id does nothing: no tracking call and no onSuccess.
            if (conversationId != null) {
                val profile = profileState.value
                AnalyticsTracker.openConversation(
                    ConversationTarget(
                        conversationId = conversationId,
                        otherName = message,
                        otherPhoto = if (profile?.helperPhotoUrl != null) {
                            profile.helperPhotoUrl
                        } else {
                            profileState.value?.photoUrl
                        },
                        otherIsPro = false,
                        otherUserId = ownerName,
                        otherIsEmployer = false,
                    ),
                )
                onSuccess()
            }
        } catch (e: Exception) {
            // Failures from either call end here; onSuccess is skipped when the exception comes
            // before it.
            Log.w("HF", "hireAgain falhou", e)
        }
    }
}
