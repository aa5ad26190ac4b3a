package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Fila mínima de jobs -> id + title (nullable). */
@Serializable
@SerialName("io.miletec.app.data.service.ChatService.JobTitleRow")
data class JobTitleRow(val id: String, val title: String? = null)
