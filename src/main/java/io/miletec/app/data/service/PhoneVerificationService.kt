/*
 * Sends and checks a phone verification code through two Supabase edge functions, turning request
 * bodies into JSON and parsing each reply into a response class whose fields are all nullable. The
 * code is sent first with sendCode, then checked with verifyCode, which sends only the code and no
 * phone number.
 */
package io.miletec.app.data.service

import app.supabase.SupabaseHolder
import io.github.jan.supabase.functions.functions
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json

import kotlinx.serialization.Serializable

class PhoneVerificationService {

    companion object {
        /**
         * ignoreUnknownKeys lets a reply carry keys these classes lack without failing the decode.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /** Sends a 6-digit code to [phone] by SMS (phone-send-code). */
        suspend fun sendCode(phone: String): SendResponse {
            val response = SupabaseHolder.client.functions.invoke("phone-send-code", json.encodeToJsonElement(SendBody.serializer(), SendBody(phone)))
            // A key missing from the reply decodes as null, so callers must check sent and error
            // themselves.
            return json.decodeFromString(SendResponse.serializer(), response.bodyAsText())
        }

        /** Checks the typed [code]; a right one marks the profile's phone verified (phone-verify-code). */
        suspend fun verifyCode(code: String): VerifyResponse {
            val response = SupabaseHolder.client.functions.invoke("phone-verify-code", json.encodeToJsonElement(VerifyBody.serializer(), VerifyBody(code)))
            return json.decodeFromString(VerifyResponse.serializer(), response.bodyAsText())
        }
    }

    @Serializable
    data class SendBody(val phone: String)

    @Serializable
    data class SendResponse(
        val sent: Boolean? = null,
        val dev_code: String? = null,
        val error: String? = null,
    )

    @Serializable
    data class VerifyBody(val code: String)

    @Serializable
    data class VerifyResponse(
        val verified: Boolean? = null,
        val phone: String? = null,
        val error: String? = null,
    )
}
