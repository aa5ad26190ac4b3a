/*
 * Serializable row with optional phone and whatsapp values; a missing field decodes as null.
 */
package io.miletec.app.data.service

import kotlinx.serialization.Serializable

@Serializable
data class ContactRow(val phone: String? = null, val whatsapp: String? = null)
