/*
 * Describes a push registration that pairs a user id with a native token and a JSON object of
 * keys.
 */
package io.miletec.app.data.service

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The platform key defaults to android_fcm but is marked required, so decoding fails when the key
 * is absent from the input.
 */
@Serializable
@SerialName("io.miletec.app.data.service.PushService.fetchAndRegisterToken.PushSub")
data class PushSub(
    val user_id: String,
    @Required val platform: String = "android_fcm",
    val native_token: String,
    val keys: JsonObject,
)
