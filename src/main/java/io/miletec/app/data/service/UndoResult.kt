package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Resultado de deshacer el handshake: {ok, reason?}. */
@Serializable
@SerialName("io.miletec.app.data.service.ChatService.UndoResult")
data class UndoResult(val ok: Boolean = false, val reason: String? = null)
