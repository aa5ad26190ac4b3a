/*
 * Serializable set of extracted fields; each one defaults to null, so keys missing from the JSON
 * decode without error.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * pay stays a raw JsonElement, so any JSON shape decodes.
 */
@Serializable
@SerialName("io.miletec.app.data.service.AIService.ParsedFields")
data class ParsedFields(
    val title: String? = null,
    val category: String? = null,
    val location: String? = null,
    val pay: JsonElement? = null,

    val pay_type: String? = null,
    val description: String? = null,
)
