/*
 * Holds one profile record decoded from or encoded to JSON with kotlinx.serialization. Only the
 * profile id is required; every other constructor property is nullable and defaults to null, so a
 * JSON object that omits a key still decodes, and the property reads as null. Properties without a
 * SerialName use their Kotlin name as the JSON key, such as email, city or skills. The two photo
 * getters below have no backing field, so the serializer neither writes nor reads them, and they
 * are left out of the data class's equals, hashCode and copy. The hand-written toString replaces
 * the generated one, so any property added to the constructor must also be added there by hand to
 * appear in logs.
 */
package io.miletec.app.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Profile as exchanged in JSON; snake_case keys are mapped to camelCase properties.
 */
@Serializable
data class ProfileDto(
    @SerialName("id") val profileId: String,
    @SerialName("is_seeded") val isSeeded: Boolean? = null,

    @SerialName("full_name") val fullName: String? = null,
    @SerialName("company_name") val companyName: String? = null,
    @SerialName("photo_url") val photoUrl: String? = null,
    @SerialName("photo_url_helper") val photoUrlHelper: String? = null,
    @SerialName("photo_url_employer") val photoUrlEmployer: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val whatsapp: String? = null,
    val city: String? = null,
    val state: String? = null,
    val location: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val bio: String? = null,

    @SerialName("personal_bio") val personalBio: String? = null,
    @SerialName("company_bio") val companyBio: String? = null,
    @SerialName("personal_bio_i18n") val personalBioI18n: Map<String, String>? = null,
    @SerialName("company_bio_i18n") val companyBioI18n: Map<String, String>? = null,

    val role: String? = null,
    @SerialName("active_mode") val activeMode: String? = null,
    val plan: String? = null,

    @SerialName("id_verified") val idVerified: Boolean? = null,
    @SerialName("photo_verified") val photoVerified: String? = null,
    @SerialName("email_verified") val emailVerified: Boolean? = null,
    @SerialName("notif_jobs") val notifJobs: Boolean? = null,
    @SerialName("notif_tips") val notifTips: Boolean? = null,
    @SerialName("phone_verified") val phoneVerified: Boolean? = null,

    val rating: Double? = null,
    @SerialName("rating_avg") val ratingAvg: Double? = null,
    @SerialName("rating_count") val ratingCount: Int? = null,
    @SerialName("helper_rating_count") val helperRatingCount: Int? = null,
    @SerialName("jobs_completed") val jobsCompleted: Int? = null,
    @SerialName("punctuality_rate") val punctualityRate: Double? = null,
    @SerialName("level") val level: String? = null,

    @SerialName("employer_level") val employerLevel: String? = null,
    @SerialName("employer_jobs_done") val employerJobsDone: Int? = null,
    @SerialName("no_show_count") val noShowCount: Int? = null,

    @SerialName("hourly_rate") val hourlyRate: Double? = null,
    @SerialName("has_car") val hasCar: Boolean? = null,
    @SerialName("has_tools") val hasTools: Boolean? = null,
    @SerialName("has_english") val hasEnglish: Boolean? = null,
    @SerialName("has_ssn") val hasSsn: Boolean? = null,
    @SerialName("has_itin") val hasItin: Boolean? = null,
    val skills: List<String>? = null,
    @SerialName("helper_traits") val helperTraits: List<String>? = null,
    @SerialName("business_category") val businessCategory: String? = null,
    @SerialName("employer_work_style") val employerWorkStyle: List<String>? = null,

    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("onboarding_mode_chosen") val onboardingModeChosen: Boolean? = null,
    @SerialName("onboarding_completed") val onboardingCompleted: Boolean? = null,
    @SerialName("marketplace_ack_at") val marketplaceAckAt: String? = null,
    @SerialName("preferred_language") val preferredLanguage: String? = null,

    @SerialName("referral_code") val referralCode: String? = null,
    @SerialName("referral_count") val referralCount: Int? = null,
    @SerialName("is_ambassador") val isAmbassador: Boolean? = null,
    @SerialName("last_shared_at") val lastSharedAt: String? = null,
    val community: String? = null,
    val audience: List<String>? = null,
    @SerialName("job_alert_radius_mi") val jobAlertRadiusMi: Int? = null,
    @SerialName("pioneer_city") val pioneerCity: String? = null,
    @SerialName("pioneer_rank") val pioneerRank: Int? = null,
    @SerialName("pioneer_city_size") val pioneerCitySize: Int? = null,
    @SerialName("last_seen_at") val lastSeenAt: String? = null,
    @SerialName("reply_rate") val replyRate: Double? = null,
    @SerialName("reply_sample") val replySample: Int? = null,
    @SerialName("median_reply_minutes") val medianReplyMinutes: Int? = null,
) {
    // Picks the photo for the employer role. It returns photoUrlEmployer when that is non-null and
    // otherwise falls back to the shared photoUrl. For example, with photo_url_employer missing
    // and photo_url set to "a.jpg", the result is "a.jpg". With both present, the
    // employer-specific value wins. With both null, the result is null, so callers must still
    // handle a missing photo. The value is computed on each access from the current properties.
    // Because the class is immutable, repeated reads on one instance always give the same result.
    val employerPhotoUrl: String?
        get() = photoUrlEmployer ?: photoUrl
    // Picks the photo for the helper role in the same way as employerPhotoUrl. photoUrlHelper
    // takes priority, and photoUrl is used only when photoUrlHelper is null. For example,
    // photo_url_helper "h.jpg" with photo_url "a.jpg" gives "h.jpg". A profile carrying only
    // photo_url gives that same URL for both roles. Since neither getter is serialized, sending
    // this object back as JSON sends the three raw photo keys and not these resolved values.
    val helperPhotoUrl: String?
        get() = photoUrlHelper ?: photoUrl

    // Lists the fields under their JSON key names.
    override fun toString(): String =
        "ProfileDto(id=$profileId, is_seeded=$isSeeded, full_name=$fullName, company_name=$companyName, " +
            "photo_url=$photoUrl, photo_url_helper=$photoUrlHelper, photo_url_employer=$photoUrlEmployer, " +
            "email=$email, phone=$phone, whatsapp=$whatsapp, city=$city, state=$state, location=$location, " +
            "latitude=$latitude, longitude=$longitude, bio=$bio, personal_bio=$personalBio, " +
            "company_bio=$companyBio, personal_bio_i18n=$personalBioI18n, company_bio_i18n=$companyBioI18n, " +
            "role=$role, active_mode=$activeMode, plan=$plan, id_verified=$idVerified, " +
            "photo_verified=$photoVerified, email_verified=$emailVerified, notif_jobs=$notifJobs, " +
            "notif_tips=$notifTips, phone_verified=$phoneVerified, rating=$rating, rating_avg=$ratingAvg, " +
            "rating_count=$ratingCount, helper_rating_count=$helperRatingCount, jobs_completed=$jobsCompleted, " +
            "punctuality_rate=$punctualityRate, level=$level, employer_level=$employerLevel, " +
            "employer_jobs_done=$employerJobsDone, no_show_count=$noShowCount, hourly_rate=$hourlyRate, " +
            "has_car=$hasCar, has_tools=$hasTools, has_english=$hasEnglish, has_ssn=$hasSsn, " +
            "has_itin=$hasItin, skills=$skills, helper_traits=$helperTraits, " +
            "business_category=$businessCategory, employer_work_style=$employerWorkStyle, " +
            "created_at=$createdAt, onboarding_mode_chosen=$onboardingModeChosen, " +
            "onboarding_completed=$onboardingCompleted, marketplace_ack_at=$marketplaceAckAt, " +
            "preferred_language=$preferredLanguage, referral_code=$referralCode, " +
            "referral_count=$referralCount, is_ambassador=$isAmbassador, last_shared_at=$lastSharedAt, " +
            "community=$community, audience=$audience, job_alert_radius_mi=$jobAlertRadiusMi, " +
            "pioneer_city=$pioneerCity, pioneer_rank=$pioneerRank, pioneer_city_size=$pioneerCitySize, " +
            "last_seen_at=$lastSeenAt, reply_rate=$replyRate, reply_sample=$replySample, " +
            "median_reply_minutes=$medianReplyMinutes)"
}
