/*
 * Serializable request of a kind and a string-to-string context; neither field has a default.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.miletec.app.data.service.AIService.Req")
data class Req(
    val kind: String,
    val context: Map<String, String>,
)
