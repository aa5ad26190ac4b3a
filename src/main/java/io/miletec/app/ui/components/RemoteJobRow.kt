/*
 * Describes one job row for kotlinx.serialization, which uses these property names, snake_case
 * included, as the serialized keys.
 */
package io.miletec.app.ui.components

import kotlinx.serialization.Serializable

/**
 * Decoding requires only id; any other key missing from the input leaves its field null.
 */
@Serializable
data class RemoteJobRow(
    val id: String,
    val title: String? = null,
    val category: String? = null,
    val location: String? = null,
    val pay: Double? = null,
    val pay_type: String? = null,
    val is_urgent: Boolean? = null,
    val created_at: String? = null,
    val applicants_count: Int? = null,
)
