package app.profile

import androidx.compose.runtime.MutableState
import app.applications.ProfileRepository
import io.miletec.app.data.dto.ProfileDto

/**
 * Fetches the current user profile and stores the result in @p[profileState].
 */
suspend fun loadProfile(
    loadingState: MutableState<Boolean>,
    profileState: MutableState<ProfileDto?>,
) {
    loadingState.value = true
    try {
        // If the fetch throws, profileState keeps its previous value and the exception reaches the
        // caller.
        profileState.value = ProfileRepository.fetchMyProfile()
    } finally {
        // Runs even when the fetch throws.
        loadingState.value = false
    }
}
