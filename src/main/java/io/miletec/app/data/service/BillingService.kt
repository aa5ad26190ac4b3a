/*
 * Serializable checkout request holding a plan, and a response whose url and error both default to
 * null.
 */
package io.miletec.app.data.service

import kotlinx.serialization.Serializable

class BillingService {

    @Serializable
    data class CheckoutBody(val plan: String)

    @Serializable
    data class CheckoutResponse(val url: String? = null, val error: String? = null)
}
