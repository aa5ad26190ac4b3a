/*
 * Serializable payload carrying the active mode and two onboarding flags.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the three fields has a default, so decoding fails if any key is missing.
 */
@Serializable
@SerialName("io.miletec.app.data.service.ProfileService.SkipPatch")
data class SkipPatch(
    @SerialName("active_mode") val active_mode: String,
    @SerialName("onboarding_mode_chosen") val onboarding_mode_chosen: Boolean,
    @SerialName("onboarding_completed") val onboarding_completed: Boolean,
)
