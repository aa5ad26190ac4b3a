/*
 * Saves the edit-profile form. It sets saving, clears any old error, sends one profile update
 * built from the form states, then updates the audience list and calls onSaved. Worker-only fields
 * go as null for non-workers, and the company bio goes as null for workers. Cancellation is
 * rethrown, any other exception becomes a translated error message, and saving is cleared on every
 * path.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.applications.ProfileRepository
import app.i18n.TranslationTable
import app.util.AppHelpers
import app.phone.normalizePhone
import io.miletec.app.data.service.UpdatePayload
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

class SaveProfileAction(
    private val isWorker: Boolean,
    private val onSaved: () -> Unit,
    private val saving: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val name: MutableState<String>,
    private val email: MutableState<String>,
    private val phone: MutableState<String>,
    private val link: MutableState<String>,
    private val latitude: MutableState<Double?>,
    private val longitude: MutableState<Double?>,
    private val shareStr: MutableState<String>,
    private val qualifications: MutableState<Set<String>>,
    private val location: MutableState<String>,
    private val workNote: MutableState<String>,
    private val languages: MutableState<Set<String>>,
    private val allAudiences: MutableState<Boolean>,
    private val availability: MutableState<Set<String>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            saving.value = true; errorMessage.value = null
            // Blank text states are sent as null. The normalized phone fills both phone and
            // whatsapp. The email state fills company_name, link fills location, location fills
            // personal_bio, languages fills skills and workNote fills company_bio. hourly_rate
            // parses shareStr, so "25.5" gives 25.5 and "" or "abc" gives null. Each qualification
            // flag is true only if its key is in the set: {"has_car"} gives has_car true and the
            // other four false.
            ProfileRepository.updateProfile(
                UpdatePayload(
                    full_name = name.value.takeUnless { it.isBlank() },
                    company_name = if (isWorker) null else email.value.takeUnless { it.isBlank() },
                    phone = phone.value.normalizePhone(),
                    whatsapp = phone.value.normalizePhone(),
                    location = link.value.takeUnless { it.isBlank() },
                    latitude = latitude.value,
                    longitude = longitude.value,
                    hourly_rate = if (isWorker) shareStr.value.toDoubleOrNull() else null,
                    has_car = if (isWorker) qualifications.value.contains("has_car") else null,
                    has_tools = if (isWorker) qualifications.value.contains("has_own_tools") else null,
                    has_english = if (isWorker) qualifications.value.contains("speaks_english") else null,
                    has_ssn = if (isWorker) qualifications.value.contains("has_ssn") else null,
                    has_itin = if (isWorker) qualifications.value.contains("has_itin") else null,
                    personal_bio = if (isWorker) location.value.takeUnless { it.isBlank() } else null,
                    company_bio = if (!isWorker) workNote.value.takeUnless { it.isBlank() } else null,
                    skills = if (isWorker) languages.value.toList() else null,
                    helper_traits = if (isWorker) qualifications.value.toList().distinct() else null,
                ),
            )
            // Sem lista de público quando todos são aceitos ou nada foi escolhido
            val audience = if (!allAudiences.value && availability.value.isNotEmpty()) availability.value.toList() else null
            // Runs only after updateProfile returns. If this call throws, the profile update has
            // already been sent but onSaved is skipped.
            ProfileRepository.updateAudience(audience)
            onSaved()
        } catch (err: CancellationException) {
            // Rethrown so a cancelled save stops without showing an error message.
            throw err
        } catch (err: Exception) {
            // The finally block still clears saving after this.
            errorMessage.value = AppHelpers.userFacingError(TranslationTable.translate("edit.action.saveProfile"), err)
        } finally {
            saving.value = false
        }
    }
}
