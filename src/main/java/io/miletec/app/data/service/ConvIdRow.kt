package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Fila mínima de conversations -> solo id. */
@Serializable
@SerialName("io.miletec.app.data.service.ChatService.ConvIdRow")
data class ConvIdRow(@SerialName("id") val id: String)
