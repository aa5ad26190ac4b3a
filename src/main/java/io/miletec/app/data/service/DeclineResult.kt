package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Resultado del rechazo del handshake: {ok, error?}. */
@Serializable
@SerialName("io.miletec.app.data.service.ChatService.DeclineResult")
data class DeclineResult(val ok: Boolean = false, val error: String? = null)
