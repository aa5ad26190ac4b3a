package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Fila con el last_seen_at (nullable). */
@Serializable
@SerialName("io.miletec.app.data.service.ChatService.fetchLastSeen.Row")
data class FetchLastSeenRow(
    @SerialName("last_seen_at") val last_seen_at: String? = null,
)
