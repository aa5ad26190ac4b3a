/*
 * Loads the signed-in profile into Compose state when enabled, applies the active mode stored in
 * that profile, and then registers the push token.
 */
package app.startup

import app.applications.BackendService
import app.applications.ProfileRepository
import app.links.ActiveMode
import app.links.ActiveModeManager
import androidx.compose.runtime.MutableState
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CoroutineScope

class ProfileLoadCoroutine(val enabled: Boolean, val enabledState: MutableState<Boolean>, val loadingState: MutableState<Boolean>, val profileState: MutableState<ProfileDto?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When disabled, the profile is cleared and neither flag is touched.
        if (!enabled) {
            profileState.value = null
            return
        }
        // The enabled flag stays true for the whole load and is reset at the end; the loading flag
        // starts false and turns true only when loading throws.
        enabledState.value = true
        loadingState.value = false
        val profileDto: ProfileDto? = try {
            ProfileRepository.loadMyProfile()
        } catch (e: Exception) {
            loadingState.value = true
            null
        }
        if (profileDto != null) {
            profileState.value = profileDto
            val activeMode = profileDto.activeMode
            if (activeMode != null) {
                // "employer" selects Employer; any other non-null value selects Helper.
                val mode = if (activeMode == "employer") ActiveMode.Employer else ActiveMode.Helper
                ActiveModeManager.activeModeState.value = mode
                ActiveModeManager.saveActiveMode(mode)
            }
            BackendService.secondary.registerPushToken()
        }
        enabledState.value = false
    }
}
