package app.onboarding

import android.content.Context
import app.address.search.getCategories
import app.applications.AvailabilityService
import app.applications.ProfileRepository
import app.links.LanguagePreference
import app.links.ActiveMode
import io.miletec.app.ui.screens.onboarding.OnboardingDraftStore

/**
 * Fills [OnboardingViewModel] state from the server-side profile (plus the
 * availability record in helper mode), then re-applies the locally saved
 * draft for [OnboardingViewModel.pendingRoute] on top of it.
 *
 * When there is no profile, only the local draft is applied. A missing draft
 * is not an error; the state is then left as it is.
 */
suspend fun syncProfile(viewModel: OnboardingViewModel, mode: ActiveMode, context: Context) {
    // Not wrapped in a catch: an exception here ends the sync before the local draft is applied.
    val p = ProfileRepository.fetchMyProfile()

    if (p != null) {
        val avail = if (mode == ActiveMode.Helper) {
            try {
                AvailabilityService.getCurrentUserAvailability()
            } catch (e: Throwable) {
                // Any availability failure leaves the service fields as they would be with no
                // availability: id null and custom text empty.
                null
            }
        } else null

        val knownIds = getCategories().map { it.id }.toSet()
        // A first entry in serviceTypes takes precedence over the single category field.
        val svcCat = avail?.service_types?.firstOrNull() ?: avail?.category
        // An id not in HomeContent.categories maps to "other", and the raw value is kept as the
        // custom text on the next line.
        val svcId = if (svcCat == null) null else if (svcCat in knownIds) svcCat else "other"
        val svcCustom = if (svcId == "other" && svcCat != null) svcCat else ""
        // A blank stored category counts as none, so the id stays null rather than becoming
        // "other".
        val category = p.businessCategory?.ifBlank { null }
        val catId = if (category == null) null else if (category in knownIds) category else "other"
        val catOther = if (catId == "other" && category != null) category else ""
        // Without a stored community, guess one from the app language.
        val community = p.community?.ifBlank { null } ?: when (LanguagePreference.language.value.code) {
            "en" -> "american"; "es" -> "hispanic"; "pt" -> "brazilian"; else -> "other"
        }

        // Every listed field is overwritten, even when the profile value is null; for example, a
        // missing name becomes "" and a missing phone becomes "+1 ". A fractional hourly rate
        // loses its fraction.
        viewModel.updateState(
            viewModel.getState().copy(
                photoUrl = if (mode == ActiveMode.Helper) p.photoUrlHelper else p.photoUrlEmployer,
                fullName = p.fullName.orEmpty(),
                companyName = p.companyName.orEmpty(),
                whatsapp = p.whatsapp?.ifBlank { null } ?: p.phone?.ifBlank { null } ?: "+1 ",
                location = p.location.orEmpty(),
                latitude = p.latitude,
                longitude = p.longitude,
                selectedSkills = (p.skills ?: emptyList()).toSet(),
                serviceCategoryId = svcId,
                customCategory = svcCustom,
                hourlyRate = p.hourlyRate?.toInt()?.toString().orEmpty(),
                hasCar = p.hasCar == true,
                hasTools = p.hasTools == true,
                hasEnglish = p.hasEnglish == true,
                personalBio = p.personalBio.orEmpty(),
                companyBio = p.companyBio.orEmpty(),
                businessCategoryId = catId,
                businessCategoryOther = catOther,
                community = community,
            ),
        )
    }

    // Re-apply the local draft on top, whether or not a profile was loaded.
    viewModel.pendingRoute?.let { route ->
        OnboardingDraftStore.loadDraft(context, route)?.let { draft ->
            viewModel.applyDraft(draft)
        }
    }
}
