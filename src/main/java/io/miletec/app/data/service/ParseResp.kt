package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Resposta com os campos extraídos ou o erro. */
@Serializable
@SerialName("io.miletec.app.data.service.AIService.ParseResp")
data class ParseResp(
    val fields: ParsedFields? = null,
    val error: String? = null,
)
