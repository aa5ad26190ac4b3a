/*
 * Serializable patch setting read; @Required keeps the default true in the encoded output.
 */
package io.miletec.app.data.service

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.miletec.app.data.service.ChatService.ReadPatch")
data class ReadPatch(@Required val read: Boolean = true)
