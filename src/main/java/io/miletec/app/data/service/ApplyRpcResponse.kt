/*
 * Serializable reply model; any field missing from the JSON decodes as false or null.
 */
package io.miletec.app.data.service

import kotlinx.serialization.Serializable

@Serializable
data class ApplyRpcResponse(
    val ok: Boolean = false,
    val reason: String? = null,
    val used: Int? = null,
    val limit: Int? = null,
)
