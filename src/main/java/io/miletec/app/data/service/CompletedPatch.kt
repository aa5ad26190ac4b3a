/*
 * Serializable patch body carrying the onboarding_completed flag, which has no default and must be
 * supplied.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.miletec.app.data.service.ProfileService.CompletedPatch")
data class CompletedPatch(
    val onboarding_completed: Boolean,
)
