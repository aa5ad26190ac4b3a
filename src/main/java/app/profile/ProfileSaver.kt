/*
 * Auto-saves the profile after a pause and reports progress through statusState, which moves
 * through SAVING, then SAVED or FAILED, and back to IDLE. run() waits 1.5 seconds and skips the
 * save when auto-save is off, the busy flag is set or the location check fails. Otherwise it sends
 * a profile update followed by an audience update. isEdit picks which field group is filled in,
 * and the other group is sent as null.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.applications.ProfileRepository
import app.onboarding.isLocationInvalid
import app.phone.normalizePhone
import io.miletec.app.data.service.UpdatePayload
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

internal class ProfileSaver(
    private val isEdit: Boolean,
    private val autoSaveEnabled: MutableState<Boolean>, private val isBusy: MutableState<Boolean>, private val titleState: MutableState<String>, private val rateState: MutableState<Double?>, private val radiusState: MutableState<Double?>, private val statusState: MutableState<UserProfile>, private val bioState: MutableState<String>, private val otherInfoState: MutableState<String>, private val addressState: MutableState<String>, private val zipState: MutableState<String>, private val skillsState: MutableState<Set<String>>, private val workStatusState: MutableState<String>, private val employerState: MutableState<String>, private val languagesState: MutableState<Set<String>>, private val hasSkillsFlag: MutableState<Boolean>, private val languageSet: MutableState<Set<String>>,
) {
    suspend fun run() {
        // Busy is checked both before and after the delay, so a busy flag set during the wait also
        // cancels the save.
        if (!autoSaveEnabled.value || isBusy.value) return
        // Wait for edits to settle before saving
        delay(1_500)
        if (isBusy.value) return
        // An invalid location resets the status to IDLE without sending anything.
        if (isLocationInvalid(titleState.value, rateState.value)) {
            statusState.value = UserProfile.IDLE
            return
        }
        try {
            statusState.value = UserProfile.SAVING
            ProfileRepository.updateProfile(
                UpdatePayload(
                    full_name = bioState.value.ifBlank { null },
                    company_name = if (!isEdit) {
                        otherInfoState.value.ifBlank { null }
                    } else null,
                    phone = addressState.value.normalizePhone(),
                    whatsapp = addressState.value.normalizePhone(),
                    location = titleState.value.ifBlank { null },
                    latitude = rateState.value,
                    longitude = radiusState.value,
                    hourly_rate = if (isEdit) zipState.value.toDoubleOrNull(
                    ) else null,
                    has_car = if (isEdit) {
                        // Each has_* flag is true only when its exact key is in skillsState.
                        skillsState.value.contains("has_car")
                    } else null,
                    has_tools = if (isEdit) {
                        skillsState.value.contains("has_own_tools")
                    } else null,
                    has_english = if (isEdit) {
                        skillsState.value.contains("speaks_english")
                    } else null,
                    has_ssn = if (isEdit) {
                        skillsState.value.contains("has_ssn")
                    } else null,
                    has_itin = if (isEdit) {
                        skillsState.value.contains("has_itin")
                    } else null,
                    personal_bio = if (isEdit) workStatusState.value else null,
                    company_bio = if (!isEdit) {
                        employerState.value
                    } else null,
                    skills = if (isEdit) {
                        languagesState.value
                            .toList()
                    } else null,
                    helper_traits = if (isEdit) {
                        // Sorted so the same trait set always sends the same order.
                        skillsState.value
                            .toList()
                            .sorted()
                    } else null
                )
            )
            var tags: List<String>? = null
            // Audience tags are sent only when hasSkillsFlag is false and languageSet is
            // non-empty; otherwise null is passed, so an empty set also gives null.
            if (!hasSkillsFlag.value) {
                tags = languageSet.value
                    .toList()
                    .takeIf { it.isNotEmpty() }
            }
            ProfileRepository.updateAudience(
                audience = tags
            )
            statusState.value = UserProfile.SAVED
            delay(1_800)
            statusState.value = UserProfile.IDLE
        } catch (e: CancellationException) {
            statusState.value = UserProfile.IDLE
            throw e
        } catch (e: Exception) {
            // Any other failure shows FAILED for 2.4 seconds and then IDLE, and the error is not
            // rethrown.
            statusState.value = UserProfile.FAILED
            delay(2_400)
            statusState.value = UserProfile.IDLE
        }
    }
}
