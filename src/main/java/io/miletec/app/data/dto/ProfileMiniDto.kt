package io.miletec.app.data.dto

import kotlinx.serialization.Serializable

/**
 * Only id is required; any other absent key decodes as null.
 */
@Serializable
data class ProfileMiniDto(
    val id: String,
    val full_name: String? = null,
    val company_name: String? = null,
    val photo_url: String? = null,
    val plan: String? = null,
)
