package io.miletec.app.data.service

import kotlinx.serialization.Serializable

class PhoneVerificationService {

    @Serializable
    data class SendBody(val phone: String)

    /**
     * Every field defaults to null, so a response carrying only some of these keys still decodes.
     */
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
