/*
 * Opens or creates a chat conversation tied to the job, with profileId as the employer and token
 * as the helper. It then passes that conversation to AnalyticsTracker.openConversation, along with
 * a name and photo read from the shared profile state.
 */
package app.job

import androidx.compose.runtime.MutableState
import app.applications.ChatService
import app.links.AnalyticsTracker
import app.links.ConversationTarget
import io.miletec.app.data.dto.ProfileDto

class ApplyEventTracker(
    private val profileId: String,
    private val jobId: String,
    private val token: String,
    private val profileState: MutableState<ProfileDto?>,
) {
    suspend fun run() {
        // A null conversation id ends the run, so nothing is tracked.
        val conversationId =
            ChatService.openOrCreateConversation(
                employerId = profileId,
                helperId = token,
                jobId = jobId,
            ) ?: return

        // Falls back from the company name to the full name, then to a generic label.
        val companyName =
            profileState.value?.companyName
                ?: profileState.value?.fullName
                ?: app.i18n.TranslationTable.translate("job.employer")
        // The employer photo is preferred over the general photo, and the result may stay null.
        val photoUrl =
            profileState.value?.employerPhotoUrl
                ?: profileState.value?.photoUrl

        // otherIsPro is always false for this target.
        AnalyticsTracker.openConversation(
            ConversationTarget(
                conversationId = conversationId,
                otherName = companyName,
                otherPhoto = photoUrl,
                otherIsPro = false,
            ),
        )
    }
}
