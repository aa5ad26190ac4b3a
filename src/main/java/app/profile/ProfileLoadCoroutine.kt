package app.profile

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import app.applications.ProfileRepository
import io.miletec.app.data.dto.ProfileDto

/**
 * Loads the current user's profile from [ProfileRepository.fetchMyProfile] and populates
 * all profile UI state variables.
 *
 * If no profile is returned, only [profile] is cleared and the other values remain unchanged,
 * allowing the form to render with its defaults.
 */
suspend fun loadProfile(
    isHelper: Boolean,
    loading: MutableState<Boolean>,
    profile: MutableState<ProfileDto?>,
    name: MutableState<String?>,
    companyName: MutableState<String>,
    fullName: MutableState<String>,
    phone: MutableState<String>,
    location: MutableState<String>,
    latitude: MutableState<Double?>,
    longitude: MutableState<Double?>,
    hourlyRate: MutableState<String>,
    companyBio: MutableState<String>,
    personalBio: MutableState<String>,
    role: MutableState<Set<String>>,
    audience: MutableState<Set<String>>,
    skillsEmpty: MutableState<Boolean>,
    selectedHelperTraits: MutableState<Set<String>>,
    error: MutableState<String?>,
    profileLoaded: MutableState<Boolean>
) {
    var cancelled = false
    try {
        // Setting loading inside try means finally always clears it. profileLoaded becomes true
        // after an error or a null profile as well.
        loading.value = true
        val p = ProfileRepository.fetchMyProfile()
        profile.value = p
        // The early return runs only after profile has been set to null, and finally still runs.
        if (p == null) return
        name.value = if (isHelper) p.helperPhotoUrl else p.employerPhotoUrl
        companyName.value = p.companyName ?: ""
        fullName.value = p.fullName ?: ""
        // Blank numbers fall back to the default "+1 " prefix
        val rawPhone = p.whatsapp?.takeIf { it.isNotBlank() } ?: p.phone
        // whatsapp takes precedence unless blank. A blank whatsapp falls back to phone before
        // the default.
        val cleanPhone = if (rawPhone != null) {
            if (rawPhone.isBlank()) null else rawPhone
        } else null
        phone.value = cleanPhone ?: "+1 "
        location.value = p.location ?: ""
        latitude.value = p.latitude
        longitude.value = p.longitude
        // toInt drops any fraction, so a wage of 25.9 shows as "25".
        hourlyRate.value = p.hourlyRate?.let { it.toInt().toString() } ?: ""
        // bio is the shared fallback for both the company and the personal text.
        companyBio.value = p.companyBio ?: (p.bio ?: "")
        personalBio.value = p.personalBio ?: (p.bio ?: "")
        role.value = (p.skills ?: emptyList()).toSet()
        val rawIndustry = p.audience ?: emptyList()
        audience.value = rawIndustry.toSet()
        skillsEmpty.value = rawIndustry.isEmpty()
        // Prefer helperTraits from the backend; fall back to individual boolean flags
        val traitKeys = p.helperTraits
        // An empty helperTraits list counts as missing, so the boolean flags are used instead.
        selectedHelperTraits.value = if (!traitKeys.isNullOrEmpty()) {
            traitKeys.toSet()
        } else {
            mutableSetOf<String>().apply {
                if (p.hasCar == true) add("has_car")
                if (p.hasTools == true) add("has_own_tools")
                if (p.hasEnglish == true) add("speaks_english")
            }
        }
    } catch (e: CancellationException) {
        cancelled = true
        throw e
    } catch (e: Exception) {
        // The stored message is null when the exception has none.
        error.value = e.message
    } finally {
        loading.value = false
        if (!cancelled) profileLoaded.value = true
    }
}
