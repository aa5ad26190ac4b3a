/*
 * Serializable patch carrying a conversation's last message text and its timestamp, both required,
 * under snake_case JSON keys.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.miletec.app.data.service.ChatService.LastMessagePatch")
data class LastMessagePatch(
    @SerialName("last_message") val last_message: String,
    @SerialName("last_message_at") val last_message_at: String,
)
