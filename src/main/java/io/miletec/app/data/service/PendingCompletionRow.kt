package io.miletec.app.data.service

import kotlinx.serialization.Serializable

/**
 * Vaga com serviços a concluir; `hired_count` = número de contratados.
 */
@Serializable
data class PendingCompletionRow(
    val job_id: String,
    val job_title: String,
    val hired_count: Long,
)
