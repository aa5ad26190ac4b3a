package app.profile

import androidx.compose.runtime.MutableState
import app.applications.ProfileRepository
import app.i18n.TranslationTable
import app.phone.PhoneFormatter
import io.miletec.app.data.service.UpdatePayload
import kotlinx.coroutines.CoroutineScope

/**
 * Saves [phoneInput] to the profile. On success invokes [onSuccess] and then [onFinished];
 * on failure shows a no-connection message in [error].
 *
 * Validates the phone number first; if invalid, resets [loading] and returns without action.
 */
suspend fun CoroutineScope.savePhone(
    onSuccess: () -> Unit,
    onFinished: () -> Unit,
    error: MutableState<String?>,
    loading: MutableState<Boolean>,
    phoneInput: MutableState<String>
) {
    // Clears any earlier message first, so a retry doesn't keep showing the previous failure while
    // it runs.
    error.value = null
    loading.value = true

    // Normalize the entered number; null means it is not valid
    val normalizedPhone = PhoneFormatter.normalize(phoneInput.value)
    // An invalid number ends here with no error text set and neither callback invoked.
    if (normalizedPhone == null) {
        loading.value = false
        return
    }

    // Any exception thrown by the update becomes a failed result instead of reaching the caller,
    // so every failure shows the same no-connection message.
    val result = runCatching {
        // Send the same value in both the phone and whatsapp fields.
        ProfileRepository.updateProfile(UpdatePayload(
            phone = normalizedPhone,
            whatsapp = normalizedPhone
        ))
    }

    val failed = result.isFailure
    // Loading is cleared before either branch runs, and onSuccess always runs before onFinished.
    loading.value = false
    if (!failed) {
        onSuccess()
        onFinished()
    } else {
        error.value = TranslationTable.translate("phone.error.noConnection")
    }
}
