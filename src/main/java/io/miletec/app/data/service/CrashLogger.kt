/*
 * Defines one serializable crash-report row inside an empty class; its secondary constructor takes
 * six arguments and supplies a fixed version string as the seventh.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class CrashLogger {

    /**
     * Only source and errorMessage lack defaults, so the primary constructor accepts a row built
     * from just those two.
     */
    @Serializable
    data class CrashRow(
        @SerialName("user_id") val userId: String? = null,
        val source: String,
        @SerialName("error_message") val errorMessage: String,
        val context: String? = null,
        @SerialName("device_model") val deviceModel: String? = null,
        @SerialName("os_version") val osVersion: String? = null,
        @SerialName("app_version") val appVersion: String? = null
    ) {
        // Stamps the row with the current app version.
        constructor(
            userId: String?,
            source: String,
            errorMessage: String,
            context: String?,
            deviceModel: String?,
            osVersion: String?
        ) : this(userId, source, errorMessage, context, deviceModel, osVersion, "1.5.31 (208)")
    }

}
