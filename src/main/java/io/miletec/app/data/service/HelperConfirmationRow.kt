package io.miletec.app.data.service

import kotlinx.serialization.Serializable

// Confirmação pendente do AJUDANTE: um card por aplicação. `job_title`/`employer_name`
// já chegam resolvidos. Nomes dos campos são as colunas do JSON recebido — não renomear.
@Serializable
data class HelperConfirmationRow(
    val application_id: String,
    val job_id: String,
    val job_title: String,
    val employer_name: String,
)
