/*
 * Serializable patch body carrying preferred_language as a plain string, with no default value.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.miletec.app.data.service.ProfileService.LanguagePatch")
data class LanguagePatch(
    val preferred_language: String,
)
