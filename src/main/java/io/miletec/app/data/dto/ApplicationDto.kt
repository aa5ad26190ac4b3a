/*
 * Serializable job application linking job_id and helper_id, with optional status, message,
 * creation time.
 */
package io.miletec.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ApplicationDto(
    val id: String,
    val job_id: String,
    val helper_id: String,
    val status: String? = null,
    val message: String? = null,
    val created_at: String? = null
)
