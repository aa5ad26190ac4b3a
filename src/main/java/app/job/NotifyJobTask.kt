package app.job

import app.i18n.TranslationTable
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto

/** Abre (ou cria) a conversa com o ajudante da candidatura (efeito) e, se obtiver o ID, pede a abertura dessa conversa. */
internal suspend fun notifyJobTask(
    application: ApplicationDto,
    jobId: String,
    loadingApplication: U.d0_2<String?>,
    profilesById: U.d0_2<Map<String, ProfileDto>>,
    topJob: U.d0_2<JobDto?>,
) {
    loadingApplication.value = application.id
    val helperId = application.helperId
    // The profile may be missing; the fallbacks below handle a null value.
    val helperProfile = profilesById.value[helperId]
    // topJob must already be loaded. A null value, or a throwing call, leaves loadingApplication
    // set to this application.
    val conversationId = app.applications.ChatService.openOrCreateConversation(
        employerId = topJob.value!!.employerId,
        helperId = helperId,
        jobId = jobId,
    )
    loadingApplication.value = null
    // With a null ID, no conversation is opened and nothing else happens.
    if (conversationId != null) {
        app.links.AnalyticsTracker.openConversation(
            app.links.ConversationTarget(
                conversationId = conversationId,
                name = helperProfile?.fullName
                    ?: helperProfile?.companyName
                    ?: TranslationTable.translate("job.helper"),
                photoUrl = helperProfile?.helperPhotoUrl ?: helperProfile?.photoUrl,
                fromAccept = false,
                helperId = helperId,
                false,
            ),
        )
    }
}
