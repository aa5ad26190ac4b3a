package io.miletec.app.data.service

import kotlinx.serialization.Serializable

/**
 * Vaga que ainda precisa de ajudante. `pending_count`/`latest_application_id` já vêm
 * resolvidos no JSON recebido.
 */
@Serializable
data class PendingSelectionRow(
    val job_id: String,
    val job_title: String,
    val pending_count: Long,
    val latest_application_id: String? = null,
)
