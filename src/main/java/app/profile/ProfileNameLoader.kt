package app.profile

import androidx.compose.runtime.MutableState
import app.applications.ProfileRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the profile's trimmed WhatsApp number, or its phone when that is
 * missing or blank, in [nameState]. Leaves it unchanged when loading fails or the
 * value is blank.
 */
suspend fun CoroutineScope.loadProfileName(nameState: MutableState<String>) {
    // Any exception from fetchMyProfile is dropped. A blank whatsapp falls back to phone.
    runCatching { ProfileRepository.fetchMyProfile() }
        .getOrNull()
        ?.let { profile ->
            (profile.whatsapp?.ifBlank { null } ?: profile.phone)?.trim()?.takeIf { it.isNotEmpty() }?.let { n ->
                nameState.value = n
            }
        }
}
