/*
 * Models a serializable reply in which every field defaults to null, so a missing key decodes as
 * null.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.miletec.app.data.service.ReferralService.ApplyResponse")
data class ApplyResponse(
    val ok: Boolean? = null,
    val error: String? = null,
    val referrer_id: String? = null,
)
