/*
 * Serializable reply with optional text and error, each decoding to null when its key is absent.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.miletec.app.data.service.AIService.Resp")
data class Resp(
    val text: String? = null,
    val error: String? = null,
)
