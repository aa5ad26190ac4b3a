package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Estado de archivo/borrado de una conversación. */
@Serializable
@SerialName("io.miletec.app.data.service.ChatService.ConversationStateRow")
data class ConversationStateRow(
    @SerialName("conversation_id") val conversation_id: String,
    @SerialName("archived_at") val archived_at: String? = null,
    @SerialName("deleted_at") val deleted_at: String? = null,
)
