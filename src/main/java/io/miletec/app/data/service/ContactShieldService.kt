/*
 * Nests two serializable data shapes in an otherwise empty class, adding no behavior.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ContactShieldService {

    @Serializable
    data class ViolationPayload(
        @SerialName("user_id") val userId: String,
        @SerialName("conversation_id") val conversationId: String?,
        @SerialName("original_message") val originalMessage: String,
        val reason: String,
        @SerialName("attempt_count") val attemptCount: Int,
        val severity: String
    )

    @Serializable
    data class IdRow(val id: String)

}
