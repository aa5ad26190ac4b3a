/*
 * Serializable conversation record: id, employer_id and helper_id are required; the job and
 * last-message fields default to null when missing.
 */
package io.miletec.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ConversationDto(
    val id: String,
    val employer_id: String,
    val helper_id: String,
    val job_id: String? = null,
    val last_message: String? = null,
    val last_message_at: String? = null,
    val created_at: String? = null
)
