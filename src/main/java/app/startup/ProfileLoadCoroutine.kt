package app.startup

import app.applications.BackendService
import app.applications.ProfileRepository
import app.links.ActiveMode
import app.links.ActiveModeManager
import composition.StateHolder
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CoroutineScope

class ProfileLoadCoroutine(val enabled: Boolean, val enabledState: StateHolder, val loadingState: StateHolder, val profileState: StateHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When disabled, this only clears the profile and leaves both flags unchanged.
        if (!enabled) {
            profileState.setValue(null)
            return
        }
        // enabledState stays true while the load runs and is reset to false afterwards, even after
        // a failure.
        enabledState.setValue(true)
        loadingState.setValue(false)
        val profileDto: ProfileDto? = try {
            ProfileRepository.loadMyProfile()
        } catch (e: Exception) {
            // loadingState ends up true only when loading throws.
            loadingState.setValue(true)
            null
        }
        if (profileDto != null) {
            profileState.setValue(profileDto)
            val activeMode = profileDto.activeMode
            if (activeMode != null) {
                // Any non-null active mode other than "employer" maps to Helper.
                val mode = if (activeMode == "employer") ActiveMode.Employer else ActiveMode.Helper
                ActiveModeManager.activeModeState.value = mode
                ActiveModeManager.saveActiveMode(mode)
            }
            // The push token is registered only after a profile has loaded.
            BackendService.secondary.registerPushToken()
        }
        enabledState.setValue(false)
    }
}
