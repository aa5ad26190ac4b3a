/*
 * Serializable payload pairing a helper photo URL with the shared photo URL.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Same defaults as the employer payload: pending with a null reason, written only when the encoder
 * encodes defaults.
 */
@Serializable
@SerialName("io.miletec.app.data.service.ProfileService.PhotoHelperPatch")
data class PhotoHelperPatch(
    @SerialName("photo_url_helper") val photo_url_helper: String,
    @SerialName("photo_url") val photo_url: String,
    @SerialName("photo_verified") val photo_verified: String = "pending",
    @SerialName("photo_rejection_reason") val photo_rejection_reason: String? = null,
)
