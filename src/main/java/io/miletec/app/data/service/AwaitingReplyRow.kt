package io.miletec.app.data.service

import kotlinx.serialization.Serializable

/**
 * Uma linha por conversa aguardando retorno. Nomes dos campos são as colunas do JSON
 * recebido — não renomear. `job_title` pode vir null (a linha ainda aparece).
 */
@Serializable
data class AwaitingReplyRow(
    val conversation_id: String,
    val other_id: String,
    val other_name: String,
    val other_photo: String? = null,
    val other_verified: Boolean? = null,
    val last_body: String? = null,
    val last_msg_at: String? = null,
    val job_title: String? = null,
)
