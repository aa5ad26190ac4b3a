/*
 * Holds one availability record for kotlinx.serialization; only id and helper_id are required, and
 * every other field defaults to null when its key is missing.
 */
package io.miletec.app.data.dto

import kotlinx.serialization.Serializable

/**
 * Property names keep snake_case, so the serialized keys match them as written.
 */
@Serializable
data class AvailabilityDto(
    val id: String,
    val helper_id: String,
    val category: String? = null,
    val subcategory: String? = null,
    val custom_category: String? = null,
    val description: String? = null,
    val has_tools: Boolean? = null,
    val availability: String? = null,
    val location: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val active: Boolean? = null,
    val created_at: String? = null,
    val service_types: List<String>? = null,
    val category_keys: List<String>? = null,
    val start_time: String? = null,
    val end_time: String? = null,
    val days_of_week: List<String>? = null
)
