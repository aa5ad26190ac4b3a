package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Fila de jobs con estado del handshake. */
@Serializable
@SerialName("io.miletec.app.data.service.ChatService.HandshakeJobRow")
data class HandshakeJobRow(
    @SerialName("id") val id: String,
    @SerialName("status") val status: String? = null,
    @SerialName("employer_confirmed_at") val employer_confirmed_at: String? = null,
    @SerialName("helper_confirmed_at") val helper_confirmed_at: String? = null,
    @SerialName("declined_at") val declined_at: String? = null,
)
