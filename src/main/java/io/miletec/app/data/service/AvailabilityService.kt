/*
 * Defines two serializable bodies nested in a class with no members of its own: one carries a full
 * availability entry, and the other carries only an active flag.
 */
package io.miletec.app.data.service

import kotlinx.serialization.Serializable

class AvailabilityService {
    /**
     * The snake_case property names are the serialized keys. helper_id, category, has_tools,
     * availability and active must be given, while every nullable field defaults to null.
     */
    @Serializable
    data class CreatePayload(
        val helper_id: String,
        val category: String,
        val service_types: List<String>? = null,
        val subcategory: String? = null,
        val custom_category: String? = null,
        val description: String? = null,
        val min_rate: Double? = null,
        val max_rate: Double? = null,
        val has_tools: Boolean,
        val availability: String,
        val location: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val start_time: String? = null,
        val end_time: String? = null,
        val days_of_week: List<String>? = null,
        val active: Boolean,
    )

    /**
     * Patch body that only sets the `active` flag.
     */
    @Serializable
    data class DeactivatePatch(
        val active: Boolean,
    )

}
