package io.miletec.app.data.service

import kotlinx.serialization.Serializable

/**
 * Item de candidato pendente — 1 vaga × 1 candidato.
 * SEGURANÇA: NÃO carrega `phone`/`whatsapp`.
 */
@Serializable
data class PendingCandidateRow(
    val app_id: String,
    val job_id: String,
    val job_title: String,
    val helper_id: String,
    val helper_name: String? = null,
    val helper_photo: String? = null,
    val helper_rating: Double? = null,
    val verified: Boolean? = null,
)
