package app.phone

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.graphics.vector.ImageVector
import app.address.search.formatE164
import app.address.search.parsePhone
import app.applications.ProfileRepository
import app.screens.composeWith
import app.profile.saveNotifPrefsCoroutine
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object PhoneFormatter {
    /** The profile menu's check-circle icon, built once by ProfileMenuContent and kept here. */
    var checkCircleIcon: ImageVector? = null

    /**
     * A notification switch changed: saves both choices (jobs, tips) unless a save is running.
     * [profileState] keeps the stored profile the switches go back to when the save fails.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun formatPhoneField(
        scope: CoroutineScope,
        profileState: MutableState<*>,
        savingState: MutableState<*>,
        context: Context,
        message: String,
        jobsState: MutableState<*>,
        tipsState: MutableState<*>,
        jobs: Boolean,
        tips: Boolean,
    ) {
        val saving = savingState as MutableState<Any?>
        if (saving.value == true) return
        saving.value = true
        scope.launch {
            saveNotifPrefsCoroutine(context, message, jobs, tips, jobsState as MutableState<Any?>, tipsState as MutableState<Any?>, profileState as MutableState<Any?>, saving)
        }
    }

    /**
     * The stored E.164 form of a typed phone: "(555) 123-4567" gives "+15551234567". Null when the
     * local digits don't fill the country's mask ("+1 " or "555").
     */
    fun normalize(raw: String): String? {
        val (country, digits) = parsePhone(raw)
        if (digits.length != country.mask.count { it == '#' }) return null
        return formatE164(country, digits)
    }

    /** A labelled phone text field. Called in compiled form (flags and Composer first). */
    @JvmStatic
    fun formatTextField(changed: Int, composer: Composer, onChange: (String) -> Unit, label: String, value: String, enabled: Boolean, isError: Boolean) =
        composeWith(composer, changed) {
            OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), enabled = enabled, label = { Text(label) }, isError = isError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), singleLine = true)
        }

    /** Reads the profile again and puts its stored notification choices back into the switches. */
    suspend fun syncThreeStates(jobsState: MutableState<Any?>, tipsState: MutableState<Any?>, profileState: MutableState<Any?>) {
        val profile = runCatching { ProfileRepository.fetchMyProfile() }.getOrNull() ?: profileState.value as ProfileDto?
        profileState.value = profile
        jobsState.value = profile?.notifJobs ?: true
        tipsState.value = profile?.notifTips ?: true
    }
}
