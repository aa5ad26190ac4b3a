/*
 * Serializable payload carrying only the onboarding-mode-chosen flag.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The single field has no default, so it is always encoded.
 */
@Serializable
@SerialName("io.miletec.app.data.service.ProfileService.UnchoosePatch")
data class UnchoosePatch(
    @SerialName("onboarding_mode_chosen") val onboarding_mode_chosen: Boolean,
)
