package io.miletec.app.ui.components

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Candidaturas pendentes de uma vaga e idade em dias da mais antiga. */
@Serializable
data class PendingAppsRow(
    @SerialName("job_id") val job_id: String,
    @SerialName("pendentes") val pendentes: Int,
    @SerialName("dias_mais_antiga") val dias_mais_antiga: Int,
)
