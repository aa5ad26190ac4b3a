package app.job

import app.i18n.TranslationTable
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto

/** Abre (ou cria) a conversa com o ajudante da candidatura (efeito) e, se obtiver o ID, pede a abertura dessa conversa. */
internal suspend fun notifyJobTask(
    application: ApplicationDto,
    jobId: String,
    loadingApplication: androidx.compose.runtime.MutableState<String?>,
    profilesById: androidx.compose.runtime.MutableState<Map<String, ProfileDto>>,
    topJob: androidx.compose.runtime.MutableState<JobDto?>,
) {
    loadingApplication.value = application.id
    val helperId = application.helper_id
    // The profile may be missing; the fallbacks below handle a null value.
    val helperProfile = profilesById.value[helperId]
    // topJob must already be loaded. A null value, or a throwing call, still clears loadingApplication
    // before the exception propagates.
    val conversationId = try {
        app.applications.ChatService.openOrCreateConversation(
            employerId = topJob.value!!.employer_id,
            helperId = helperId,
            jobId = jobId,
        )
    } finally {
        loadingApplication.value = null
    }
    // With a null ID, no conversation is opened and nothing else happens.
    if (conversationId != null) {
        app.links.AnalyticsTracker.openConversation(
            app.links.ConversationTarget(
                conversationId = conversationId,
                otherName = helperProfile?.fullName
                    ?: helperProfile?.companyName
                    ?: TranslationTable.translate("job.helper"),
                otherPhoto = helperProfile?.photoUrlHelper ?: helperProfile?.photoUrl,
                otherIsPro = false,
                otherUserId = helperId,
                otherIsEmployer = false,
            ),
        )
    }
}
