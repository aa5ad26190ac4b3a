package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Fila de conversations con su job_id (nullable). */
@Serializable
@SerialName("io.miletec.app.data.service.ChatService.ConvJobRow")
data class ConvJobRow(@SerialName("job_id") val job_id: String? = null)
