package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Fila mínima de jobs: solo el id. */
@Serializable
@SerialName("io.miletec.app.data.service.ChatService.helperCanStartConversation.<anonymous>.JobRow")
data class HelperCanStartJobRow(
    val id: String,
)
