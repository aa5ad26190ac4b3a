package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Payload de insert en conversations. */
@Serializable
@SerialName("io.miletec.app.data.service.ChatService.openOrCreateConversation.NewConv")
data class NewConv(
    @SerialName("employer_id") val employer_id: String,
    @SerialName("helper_id") val helper_id: String,
    @SerialName("job_id") val job_id: String?,
)
