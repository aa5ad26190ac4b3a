/*
 * Carries a report for serialization, where both party ids and the reason must be given, while the
 * description, job and conversation links default to null.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Severity starts at medium and status at pending; under default Json settings, fields left at
 * their defaults are left out of the output.
 */
@Serializable
@SerialName("io.miletec.app.data.service.ReportsService.CreatePayload")
data class CreatePayload(
    val reporter_id: String,
    val reported_id: String,
    val reason: String,
    val description: String? = null,
    val job_id: String? = null,
    val conversation_id: String? = null,
    val severity: String = "medium",
    val status: String = "pending",
)
