/*
 * Serializable row shape for a push subscription: user, platform, native token and key object.
 */
package io.miletec.app.service

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class PushSub(
    val user_id: String,
    val platform: String,
    val native_token: String,
    val keys: JsonObject,
)
