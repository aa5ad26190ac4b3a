package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Fila mínima de aplicaciones: solo el job_id. */
@Serializable
@SerialName("io.miletec.app.data.service.ChatService.helperCanStartConversation.<anonymous>.AppRow")
data class HelperCanStartAppRow(
    @SerialName("job_id") val job_id: String,
)
