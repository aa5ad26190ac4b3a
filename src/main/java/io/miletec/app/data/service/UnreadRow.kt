package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Fila mínima de messages -> conversation_id. */
@Serializable
@SerialName("io.miletec.app.data.service.ChatService.UnreadRow")
data class UnreadRow(@SerialName("conversation_id") val conversation_id: String)
