/*
 * Confirms a match for one application, then tries to open a chat with the job's employer, giving
 * haptic feedback for the confirmation result. While it runs, appliedState holds the application
 * id, and it is reset to null as the last step, after the shared list states are refreshed. Each
 * remote step is wrapped in runCatching, so a failed confirmation or chat lookup does not stop the
 * later steps.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.applications.ApplicationsRepository
import app.applications.ChatService
import app.components.refreshApplicationLists
import app.i18n.TranslationTable
import app.links.AnalyticsTracker
import app.links.ConversationTarget
import app.address.search.ShareHaptics
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CoroutineScope

class ApplicationSubmitter(
    private val application: ApplicationDto, private val tracker: ShareHaptics, private val appliedState: MutableState<String?>, private val job: JobDto, private val profile: ProfileDto?, private val titleState: MutableState<Boolean>, private val sessionState: MutableState<String?>, private val flagState: MutableState<List<ApplicationDto>>, private val jobState: MutableState<Map<String, JobDto>>, private val notifyState: MutableState<Map<String, ProfileDto>>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets an instance be used as a suspending block that receives a CoroutineScope; the scope
     * argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val appId = application.id
        appliedState.value = appId
        kotlin.runCatching {
            ApplicationsRepository.confirmMatch(
                appId
            )
        }.onSuccess { tracker.vibrateSoftPulse() }
            .onFailure { tracker.vibrateShortPulse() }
        // Runs even when confirmMatch failed, and a null conversation id opens nothing.
        runCatching {
            val conversationId = ChatService.openOrCreateConversation(
                employerId = job.employer_id,
                helperId = application.helper_id,
                jobId = job.id
            )
            if (conversationId != null) {
                // The label falls back from company name to full name to the translated employer
                // string, so a profile with only fullName set shows that name and a null profile
                // shows the translation.
                val empName = profile?.companyName
                    ?: profile?.fullName
                    ?: TranslationTable.translate("job.employer")
                AnalyticsTracker.openConversation(
                    ConversationTarget(
                        conversationId = conversationId,
                        otherName = empName,
                        otherPhoto = profile?.photoUrl,
                        otherIsPro = false,
                        otherUserId = job.employer_id,
                        otherIsEmployer = true
                    )
                )
            }
        }
        refreshApplicationLists(
            titleState,
            sessionState,
            flagState,
            jobState,
            notifyState
        )
        appliedState.value = null
    }
}
