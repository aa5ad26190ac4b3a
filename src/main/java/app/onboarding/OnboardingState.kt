/*
 * Holds every value of the onboarding form as one immutable data class: photo and upload flag,
 * profile and contact text, skills and category choices, business details, and the saving flag
 * with an optional error message.
 */
package app.onboarding

data class OnboardingState(
    val photoUrl: String?,
    val uploading: Boolean,
    val fullName: String,
    val companyName: String,
    val whatsapp: String,
    val partnerCode: String,
    val location: String,
    val latitude: Double?,
    val longitude: Double?,
    val selectedSkills: Set<String>,
    val serviceCategoryId: String?,
    val customCategory: String,
    val hourlyRate: String,
    val hasCar: Boolean,
    val hasTools: Boolean,
    val hasEnglish: Boolean,
    val personalBio: String,
    val companyBio: String,
    val businessCategoryId: String?,
    val businessCategoryOther: String,
    val community: String,
    val saving: Boolean,
    val errorMsg: String?
)
