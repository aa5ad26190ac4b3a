/*
 * Holds the onboarding form as one Compose state value and turns it into a saved profile. Every
 * setter copies the current state with one field changed and passes it to updateState, which
 * publishes it and restarts a background draft save keyed by pendingRoute. applyDraft fills the
 * form from a stored draft. submit validates the form for the mode and writes the profile, then
 * makes best-effort availability and partner calls and deletes the draft. The saving flag pauses
 * draft saves while submit runs.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.applications.AvailabilityService
import app.applications.ProfileRepository
import app.i18n.TranslationTable
import app.links.ActiveMode
import app.phone.normalizePhone
import app.supabase.SupabaseHolder
import app.util.AppHelpers
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.data.service.AvailabilityService.CreatePayload
import io.miletec.app.data.service.ProfileService.OnboardingPayload
import io.miletec.app.ui.screens.onboarding.OnboardingDraftStore
import io.miletec.app.ui.screens.onboarding.OnboardingDraftStore.Draft
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlin.coroutines.cancellation.CancellationException

class OnboardingViewModel : ViewModel() {
    /**
     * Within this class uiState.value is assigned only in updateState, so every change here also
     * schedules a draft save.
     */
    val uiState = mutableStateOf(
        OnboardingState(
            photoUrl = null,
            uploading = false,
            fullName = "",
            companyName = "",
            whatsapp = "",
            partnerCode = "",
            location = "",
            latitude = null,
            longitude = null,
            selectedSkills = emptySet(),
            serviceCategoryId = null,
            customCategory = "",
            hourlyRate = "",
            hasCar = false,
            hasTools = false,
            hasEnglish = false,
            personalBio = "",
            companyBio = "",
            businessCategoryId = null,
            businessCategoryOther = "",
            community = "brazilian",
            saving = false,
            errorMsg = null,
        )
    )
    /**
     * context and pendingRoute must both be set before launchFetch saves drafts or submit clears
     * the stored draft.
     */
    var context: Context? = null
    /**
     * Passed as the user id for draft storage; submit sets it to null after a successful save so
     * later updates write no draft.
     */
    var pendingRoute: String? = null
    /**
     * The latest draft-save coroutine, kept so the next update or a successful submit can cancel
     * it.
     */
    var saveJob: Job? = null

    var savedStep: Int = 0
    /**
     * Stays null unless the applied draft's step is above 0: step 0 leaves it null and step 3 sets
     * 3.
     */
    val progressState = mutableStateOf<Int?>(null)

    // Restores fields from a saved draft, keeping the current value wherever the draft is blank.
    fun applyDraft(draft: Draft) {
        val current = getState()
        val restoredPhoto = draft.photoUrl?.takeIf { it.isNotBlank() } ?: current.photoUrl
        // Two cases go beyond the blank check: a whatsapp of just "+1 " counts as empty, and
        // coordinates come from the draft whenever its location is non-blank, even if they are
        // null there. The three boolean flags are always taken from the draft.
        updateState(
            current.copy(
                photoUrl = restoredPhoto,
                fullName = draft.fullName.ifBlank { current.fullName },
                companyName = draft.companyName.ifBlank { current.companyName },
                whatsapp = draft.whatsapp.takeIf { it.isNotBlank() && it != "+1 " } ?: current.whatsapp,
                partnerCode = draft.partnerCode.ifBlank { current.partnerCode },
                location = draft.location.ifBlank { current.location },
                latitude = if (draft.location.isNotBlank()) draft.latitude else current.latitude,
                longitude = if (draft.location.isNotBlank()) draft.longitude else current.longitude,
                selectedSkills = draft.selectedSkills.toSet().ifEmpty { current.selectedSkills },
                serviceCategoryId = draft.serviceCategoryId ?: current.serviceCategoryId,
                customCategory = draft.customCategory.ifBlank { current.customCategory },
                hourlyRate = draft.hourlyRate.ifBlank { current.hourlyRate },
                hasCar = draft.hasCar,
                hasTools = draft.hasTools,
                hasEnglish = draft.hasEnglish,
                personalBio = draft.personalBio.ifBlank { current.personalBio },
                companyBio = draft.companyBio.ifBlank { current.companyBio },
                businessCategoryId = draft.businessCategoryId ?: current.businessCategoryId,
                businessCategoryOther = draft.businessCategoryOther.ifBlank { current.businessCategoryOther },
                community = draft.community.ifBlank { current.community },
            )
        )
        savedStep = draft.step
        progressState.value = draft.step.takeIf { it > 0 }
    }

    fun getState(): OnboardingState = uiState.value

    /**
     * Gives the chosen id, or for "other" the trimmed free text; id "other" with text "  " yields
     * null.
     */
    fun getResolvedCategory(): String? {
        val id = getState().businessCategoryId ?: return null
        return if (id == "other") getState().businessCategoryOther.trim().ifBlank { null } else id
    }

    // Restarts the pending draft save for the current user, unless a submit is in progress.
    fun launchFetch() {
        // Without a context or user id there is nowhere to save, so edits stay in memory only.
        val ctx = context ?: return
        val uid = pendingRoute ?: return
        // Skipped while submit runs, so the state changes made during submit start no saves.
        if (getState().saving) return
        // Cancelling the earlier job first leaves only the newest state's save pending; since
        // every setter lands here, each keystroke restarts the save.
        saveJob?.cancel()
        saveJob = viewModelScope.launch {
            saveDraft(ctx, uid, this@OnboardingViewModel)
        }
    }

    // Publishes the new state and reschedules the draft save.
    fun updateState(newState: OnboardingState) {
        uiState.value = newState
        launchFetch()
    }

    /**
     * Changes only the uploading flag; the saving flag that launchFetch checks is set by submit.
     */
    fun setSaving(saving: Boolean) = updateState(getState().copy(uploading = saving))

    fun setFullName(value: String) = updateState(getState().copy(fullName = value))
    fun setCompanyName(value: String) = updateState(getState().copy(companyName = value))
    fun setWhatsapp(value: String) = updateState(getState().copy(whatsapp = value))
    /**
     * Whitespace is removed and letters lowercased, so " AbC 12" becomes "abc12".
     */
    fun setPartnerCode(value: String) = updateState(getState().copy(partnerCode = value.filterNot { it.isWhitespace() }.lowercase()))
    /**
     * Keeps digits only, so "$25.50" becomes "2550"; an empty value is sent as a null rate on
     * submit.
     */
    fun setHourlyRate(value: String) = updateState(getState().copy(hourlyRate = value.filter(Char::isDigit)))
    // Typed text no longer matches a picked place, so its coordinates are dropped.
    fun setLocation(value: String) = updateState(getState().copy(location = value, latitude = null, longitude = null))
    /**
     * Coordinates set here satisfy the location check in submit, which text from setLocation alone
     * cannot.
     */
    fun setLocationWithCoords(value: String, lat: Double?, lng: Double?) = updateState(getState().copy(location = value, latitude = lat, longitude = lng))
    fun setCompanyBio(value: String) = updateState(getState().copy(companyBio = value))
    fun setPersonalBio(value: String) = updateState(getState().copy(personalBio = value))
    fun toggleSkill(skill: String) = updateState(getState().copy(selectedSkills = getState().selectedSkills.let { if (skill in it) it - skill else it + skill }))
    fun setServiceCategory(id: String) = updateState(getState().copy(serviceCategoryId = id))
    fun setCustomCategory(value: String) = updateState(getState().copy(customCategory = value))
    fun setBusinessCategory(id: String) = updateState(getState().copy(businessCategoryId = id))
    fun setBusinessCategoryOther(value: String) = updateState(getState().copy(businessCategoryOther = value))

    // The result of a photo upload (null = failed): PhotoUploadSuspend applies it to the state.
    fun updatePhoto(url: String?, mode: ActiveMode) {
        PhotoUploadSuspend(url, this, mode, null).invoke(viewModelScope, null)
    }

    /**
     * Returns true once the profile is saved, even if the availability or partner calls after it
     * fail; returns false with errorMsg set on a validation or save error.
     */
    suspend fun submit(mode: ActiveMode): Boolean {
        val state = getState()
        val missingName = state.fullName.isBlank()
        // Location counts only with both coordinates, so text typed without picking a place fails
        // here.
        val missingLocation = state.location.isBlank() || state.latitude == null || state.longitude == null
        // Helper needs name and location; every other mode also needs a company name.
        val invalid = when (mode) {
            ActiveMode.Helper -> missingName || missingLocation
            else -> missingName || missingLocation || state.companyName.isBlank()
        }

        if (invalid) {
            updateState(state.copy(errorMsg = TranslationTable.translate("onboard.fillRequired")))
            return false
        }

        // Setting saving first stops launchFetch from starting saves during the network calls
        // below.
        updateState(state.copy(saving = true, errorMsg = null))
        try {
            ProfileRepository.saveOnboarding(
                OnboardingPayload(
                    fullName = state.fullName,
                    companyName = if (mode == ActiveMode.Employer) state.companyName else state.companyName.takeIf { it.isNotBlank() },
                    phone = state.whatsapp.normalizePhone(),
                    whatsapp = state.whatsapp.normalizePhone(),
                    location = state.location,
                    latitude = state.latitude,
                    longitude = state.longitude,
                    photoUrl = state.photoUrl,
                    photoUrlHelper = if (mode == ActiveMode.Helper) state.photoUrl else null,
                    photoUrlEmployer = if (mode == ActiveMode.Employer) state.photoUrl else null,
                    hourlyRate = if (mode == ActiveMode.Helper) state.hourlyRate.toDoubleOrNull() else null,
                    skills = if (mode == ActiveMode.Helper) state.selectedSkills.toList() else null,
                    hasCar = if (mode == ActiveMode.Helper) state.hasCar else null,
                    hasTools = if (mode == ActiveMode.Helper) state.hasTools else null,
                    hasEnglish = if (mode == ActiveMode.Helper) state.hasEnglish else null,
                    personalBio = if (mode == ActiveMode.Helper) state.personalBio.takeIf { it.isNotBlank() } else null,
                    companyBio = if (mode == ActiveMode.Employer) state.companyBio.takeIf { it.isNotBlank() } else null,
                    businessCategory = if (mode == ActiveMode.Employer) getResolvedCategory() else null,
                    community = state.community,
                    onboardingCompleted = true,
                )
            )

            // Helpers also get a default weekday availability entry; failures here are ignored.
            if (mode == ActiveMode.Helper) {
                // Published only for a signed-in user with a chosen service category; "other" also
                // needs non-empty custom text and is stored as "Other" with that text in
                // custom_category.
                runCatching {
                    val uid = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id
                    val categoryId = getState().serviceCategoryId
                    val custom = getState().customCategory.trim().takeIf { it.isNotEmpty() }
                    val categoryValue = when (categoryId) {
                        null -> null
                        "other" -> "Other"
                        else -> categoryId
                    }
                    if (uid != null && categoryValue != null && (categoryId != "other" || custom != null)) {
                        // Skills plus the custom text without duplicates: skills {"painting"} with
                        // custom "painting" give one tag.
                        val tags = (getState().selectedSkills + listOfNotNull(custom)).distinct()
                        AvailabilityService.publish(CreatePayload(
                            helper_id = uid,
                            category = categoryValue,
                            service_types = tags,
                            custom_category = custom,
                            description = getState().personalBio.takeIf { it.isNotBlank() },
                            has_tools = getState().hasTools,
                            availability = "recurring",
                            location = getState().location.takeIf { it.isNotBlank() },
                            latitude = getState().latitude,
                            longitude = getState().longitude,
                            start_time = "08:00",
                            end_time = "17:00",
                            days_of_week = listOf("mon", "tue", "wed", "thu", "fri"),
                            active = true,
                        ))
                    }
                }
            }

            // Attribute the signup to the partner whose code the user typed.
            // Best-effort: failures are ignored.
            val typed = getState().partnerCode.trim().lowercase()
            // Normalized again because applyDraft restores the stored code directly, bypassing
            // setPartnerCode.
            if (typed.isNotEmpty()) {
                runCatching {
                    SupabaseHolder.client().postgrest.rpc(
                        "attribute_partner_referral",
                        buildJsonObject {
                            put("p_code", JsonPrimitive(typed))
                            put("p_source", JsonPrimitive("manual_code"))
                        },
                    )
                }
            }

            // Cancel any pending draft save before clearing the stored draft,
            // so the queued save cannot write it back.
            val ctx = context
            val uid = pendingRoute
            if (ctx != null && uid != null) {
                saveJob?.cancel()
                OnboardingDraftStore.clearDraft(ctx, uid)
                // No later save either (the one the finally below schedules) for a saved profile.
                pendingRoute = null
            }
            // The finally block still sets saving back to false; with pendingRoute now null, that
            // update's launchFetch does nothing.
            return true
        } catch (e: CancellationException) {
            // Cancellation is rethrown instead of shown as an error; finally still clears saving.
            throw e
        } catch (e: Exception) {
            // pendingRoute is kept here, so the update in finally resumes draft saves and the form
            // can be submitted again.
            updateState(getState().copy(errorMsg = AppHelpers.userFacingError("salvar seu perfil", e)))
            return false
        } finally {
            updateState(getState().copy(saving = false))
        }
    }
}
