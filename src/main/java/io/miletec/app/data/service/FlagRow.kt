package io.miletec.app.data.service

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** Flag de feature. */
@Serializable
data class FlagRow(
    val key: String,
    val enabled: Boolean? = null,
    val value: JsonObject? = null,
)
