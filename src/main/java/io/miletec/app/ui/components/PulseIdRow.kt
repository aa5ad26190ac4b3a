/*
 * Serializable row that holds a single string id, read from the JSON key "id".
 */
package io.miletec.app.ui.components

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id has no default, so decoding fails when the key is missing.
 */
@Serializable
data class PulseIdRow(
    @SerialName("id") val id: String,
)
