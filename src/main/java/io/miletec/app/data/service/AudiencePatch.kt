/*
 * Serializable patch body holding an optional list of audience strings, null when none is given.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.miletec.app.data.service.ProfileService.AudiencePatch")
data class AudiencePatch(
    val audience: List<String>? = null,
)
