/*
 * Defines one serializable feedback row inside an empty class, with a three-argument constructor
 * that fills appVersion from a fixed string.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class FeedbackService {

    /**
     * platform defaults to android, and the secondary constructor never sets it.
     */
    @Serializable
    data class FeedbackRow(
        @SerialName("user_id") val userId: String,
        val sentiment: String,
        val message: String? = null,
        @SerialName("app_version") val appVersion: String? = null,
        val platform: String = "android"
    ) {
        // Stamps the row with the current app version.
        constructor(
            userId: String,
            sentiment: String,
            message: String?
        ) : this(userId, sentiment, message, "1.5.31 (208)")
    }

}
