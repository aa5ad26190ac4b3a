/*
 * Serializable patch body that sets active_mode; onboarding_mode_chosen defaults to true when not
 * passed.
 */
package io.miletec.app.data.service

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.miletec.app.data.service.ProfileService.InitialModePatch")
data class InitialModePatch(
    val active_mode: String,
    @Required val onboarding_mode_chosen: Boolean = true,
)
