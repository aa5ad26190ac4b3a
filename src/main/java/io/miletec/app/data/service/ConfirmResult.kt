package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Resultado de la confirmación del handshake: {ok, side, both_confirmed}.
 */
@Serializable
@SerialName("io.miletec.app.data.service.ChatService.ConfirmResult")
data class ConfirmResult(
    val ok: Boolean = false,
    val side: String? = null,
    @SerialName("both_confirmed") val both_confirmed: Boolean = false,
)
