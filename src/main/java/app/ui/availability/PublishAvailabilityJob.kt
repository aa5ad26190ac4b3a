/*
 * Publishes the user's availability from form state, then copies rate, tool ownership and bio into
 * the profile. run sets busy, clears the error, requires a session, builds a create payload and
 * publishes it. The profile update is best effort, and its failure is only logged. The job then
 * refreshes the view model and either shows the published state or calls success and then dismiss.
 * Any other exception becomes a translated error, and busy is reset in every case.
 */
package app.ui.availability

import android.util.Log
import androidx.compose.runtime.MutableState
import app.applications.AvailabilityService
import app.applications.ProfileRepository
import app.supabase.SupabaseHolder
import app.i18n.TranslationTable
import app.ui.main.MainViewModel
import app.util.AppHelpers
import io.github.jan.supabase.auth.auth
import io.miletec.app.data.dto.AvailabilityDto
import io.miletec.app.data.service.AvailabilityService.CreatePayload
import io.miletec.app.data.service.UpdatePayload

internal class PublishAvailabilityJob(
    private val viewModel: MainViewModel,
    private val onSuccess: () -> Unit,
    private val onDismiss: () -> Unit,
    private val busy: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val selectedTraits: MutableState<Set<String>>,
    private val otherTraitText: MutableState<String>,
    private val hasOwnTools: MutableState<Boolean>,
    private val availabilityType: MutableState<String>,
    private val description: MutableState<String>,
    private val minRate: MutableState<Double?>,
    private val maxRate: MutableState<Double?>,
    private val fromTime: MutableState<String>,
    private val toTime: MutableState<String>,
    private val recurringDays: MutableState<Set<String>>,
    private val profileTraits: MutableState<Set<String>>,
    private val rateText: MutableState<String>,
    private val firstProfileToggle: MutableState<Boolean>,
    private val secondProfileToggle: MutableState<Boolean>,
    private val thirdProfileToggle: MutableState<Boolean>,
    private val fourthProfileToggle: MutableState<Boolean>,
    private val existingAvailability: MutableState<AvailabilityDto?>,
    private val showPublished: MutableState<Boolean>
) {
    public suspend fun run() {
        busy.value = true
        error.value = null
        try {
            // A missing session throws here, before anything is sent, and ends in the catch as a
            // user-facing error.
            val user = SupabaseHolder.client().auth.currentSessionOrNull()?.user
                ?: throw IllegalStateException("Sem sessão")
            // The free-text label counts only when "other" is selected and the trimmed text is
            // non-blank, so "other" with "  " gives null.
            val otherLabel = if ("other" in selectedTraits.value) {
                otherTraitText.value.trim().let { if (it.isBlank()) null else it }
            } else null
            val knownTraits = selectedTraits.value.filter { it != "other" }.sorted()
            // With {"plumbing", "other", "cleaning"} and text "Tiling", the category is "cleaning"
            // and the types are ["Tiling", "cleaning", "plumbing"]. Sorting is by character code,
            // so capitalised labels come first. If nothing but "other" is selected, the category
            // is "Other".
            val mainTrait = knownTraits.firstOrNull() ?: "Other"
            val traits = (knownTraits + listOfNotNull(otherLabel)).distinct().sorted()
            val payload = CreatePayload(
                helper_id = user.id,
                category = mainTrait,
                service_types = traits,
                custom_category = otherLabel,
                location = null,
                has_tools = hasOwnTools.value,
                availability = availabilityType.value,
                description = description.value.let { if (it.isBlank()) null else it },
                min_rate = minRate.value,
                max_rate = maxRate.value,
                start_time = "${fromTime.value}:00",
                end_time = "${toTime.value}:00",
                days_of_week = if (availabilityType.value == "recurring") recurringDays.value.toList().sorted() else null,
                active = true,
            )
            AvailabilityService.publish(payload)

            // Mirror rate and tool ownership into the profile; a failure here is only logged
            val updatedTraits = if (hasOwnTools.value) {
                profileTraits.value + "has_own_tools"
            } else {
                profileTraits.value - "has_own_tools"
            }
            runCatching {
                val bio = description.value.let { if (it.isBlank()) null else it }
                // The rate comes from the text field, not from minRate or maxRate. Text that does
                // not parse, or that is zero or negative, becomes null.
                val rate = rateText.value.toDoubleOrNull()?.takeIf { it > 0.0 }
                ProfileRepository.updateProfile(
                    UpdatePayload(
                        null, null, null, null, null, null, null, rate,
                        firstProfileToggle.value, hasOwnTools.value, secondProfileToggle.value,
                        thirdProfileToggle.value, fourthProfileToggle.value,
                        bio, null, null, updatedTraits.toList().sorted()
                    )
                )
            }.exceptionOrNull()?.let { Log.w("HF", "sincronizar rate/traits no perfil falhou", it) }

            viewModel.refresh()
            // A null existing availability marks a first publish, so the confirmation is shown
            // instead of closing through the callbacks.
            if (existingAvailability.value == null) {
                showPublished.value = true
            } else {
                onSuccess()
                onDismiss()
            }
        } catch (e: Exception) {
            error.value = AppHelpers.userFacingError(TranslationTable.translate("avail.action.publish"), e)
        } finally {
            busy.value = false
        }
    }
}
