/*
 * Describes the onboarding profile data that is exchanged as JSON through kotlinx.serialization.
 * The nested payload class carries every profile field as an optional value, and its annotations
 * map each Kotlin property to a snake_case JSON key. The class holds no logic beyond a custom
 * toString.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds no state or methods, only the nested payload type.
 */
class ProfileService {

    @Serializable
    data class OnboardingPayload(
        @SerialName("full_name") val fullName: String? = null,
        @SerialName("company_name") val companyName: String? = null,
        val phone: String? = null,
        val whatsapp: String? = null,
        val location: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        @SerialName("photo_url") val photoUrl: String? = null,
        @SerialName("photo_url_helper") val photoUrlHelper: String? = null,
        @SerialName("photo_url_employer") val photoUrlEmployer: String? = null,
        @SerialName("hourly_rate") val hourlyRate: Double? = null,
        val skills: List<String>? = null,
        @SerialName("has_car") val hasCar: Boolean? = null,
        @SerialName("has_tools") val hasTools: Boolean? = null,
        @SerialName("has_english") val hasEnglish: Boolean? = null,
        @SerialName("has_ssn") val hasSsn: Boolean? = null,
        @SerialName("has_itin") val hasItin: Boolean? = null,
        @SerialName("personal_bio") val personalBio: String? = null,
        @SerialName("company_bio") val companyBio: String? = null,
        @SerialName("business_category") val businessCategory: String? = null,
        @SerialName("employer_work_style") val employerWorkStyle: List<String>? = null,
        val community: String? = null,
        @SerialName("onboarding_completed") val onboardingCompleted: Boolean? = null
    ) {
        // Uses the serialized field names rather than the property names
        override fun toString(): String =
            "OnboardingPayload(full_name=$fullName, company_name=$companyName, phone=$phone, " +
                "whatsapp=$whatsapp, location=$location, latitude=$latitude, longitude=$longitude, " +
                "photo_url=$photoUrl, photo_url_helper=$photoUrlHelper, photo_url_employer=$photoUrlEmployer, " +
                "hourly_rate=$hourlyRate, skills=$skills, has_car=$hasCar, has_tools=$hasTools, " +
                "has_english=$hasEnglish, has_ssn=$hasSsn, has_itin=$hasItin, personal_bio=$personalBio, " +
                "company_bio=$companyBio, business_category=$businessCategory, " +
                "employer_work_style=$employerWorkStyle, community=$community, " +
                "onboarding_completed=$onboardingCompleted)"
    }
}
