/*
 * Describes a profile update as optional fields that kotlinx.serialization encodes as a JSON
 * object keyed by the snake_case names below. Every field defaults to null, so callers set only
 * the values that change. Whether unset fields are left out or sent as null depends on the Json
 * instance's encodeDefaults and explicitNulls settings.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name sets only the descriptor name, which becomes the type discriminator
 * if this class is serialized polymorphically; it changes no field key.
 */
@Serializable
@SerialName("io.miletec.app.data.service.ProfileService.UpdatePayload")
data class UpdatePayload(
    @SerialName("full_name") val full_name: String? = null,
    @SerialName("company_name") val company_name: String? = null,
    @SerialName("phone") val phone: String? = null,
    @SerialName("whatsapp") val whatsapp: String? = null,
    @SerialName("location") val location: String? = null,
    @SerialName("latitude") val latitude: Double? = null,
    @SerialName("longitude") val longitude: Double? = null,
    @SerialName("hourly_rate") val hourly_rate: Double? = null,
    @SerialName("has_car") val has_car: Boolean? = null,
    @SerialName("has_tools") val has_tools: Boolean? = null,
    @SerialName("has_english") val has_english: Boolean? = null,
    @SerialName("has_ssn") val has_ssn: Boolean? = null,
    @SerialName("has_itin") val has_itin: Boolean? = null,
    @SerialName("personal_bio") val personal_bio: String? = null,
    @SerialName("company_bio") val company_bio: String? = null,
    @SerialName("skills") val skills: List<String>? = null,
    @SerialName("helper_traits") val helper_traits: List<String>? = null,
    @SerialName("business_category") val business_category: String? = null,
    @SerialName("employer_work_style") val employer_work_style: List<String>? = null,
    @SerialName("audience") val audience: List<String>? = null
)
