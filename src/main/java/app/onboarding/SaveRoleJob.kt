package app.onboarding

import androidx.compose.runtime.MutableState
import app.applications.ProfileRepository
import app.links.ActiveMode
import app.links.ActiveModeManager
import app.util.AppHelpers
import kotlin.coroutines.cancellation.CancellationException

// Stores the chosen role, makes it the active mode and hands it to onDone;
// a failure is reported through errorState.
suspend fun SaveRoleJob(
    role: ActiveMode,
    onDone: (ActiveMode) -> Unit,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
) {
    try {
        loadingState.value = true
        errorState.value = null
        // The mode is stored lowercased, so Helper becomes "helper".
        ProfileRepository.setInitialMode(role.name.lowercase())
        // The local mode changes only after the server call succeeds. Any failure skips onDone.
        ActiveModeManager.activeModeState.value = role
        ActiveModeManager.saveActiveMode(role)
        onDone(role)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        errorState.value = AppHelpers.userFacingError("salvar", e)
    } finally {
        // Loading is cleared on both success and failure.
        loadingState.value = false
    }
}
