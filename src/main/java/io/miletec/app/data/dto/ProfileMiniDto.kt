/*
 * Holds a short profile summary, with SerialName mapping snake_case JSON keys onto camelCase
 * properties.
 */
package io.miletec.app.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required, and every other field defaults to null.
 */
@Serializable
data class ProfileMiniDto(
    val id: String,
    @SerialName("full_name") val fullName: String? = null,
    @SerialName("company_name") val companyName: String? = null,
    @SerialName("photo_url") val photoUrl: String? = null,
    val plan: String? = null,
)
