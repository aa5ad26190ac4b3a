/*
 * Fetches the current profile and writes its latitude to firstState and its longitude to
 * secondState, overwriting both on every call, so a null coordinate clears that state.
 */
package app.job

import androidx.compose.runtime.MutableState
import app.applications.ProfileRepository
import kotlinx.coroutines.CoroutineScope

class ProfileStatsLoader(
    private val firstState: MutableState<Double?>,
    private val secondState: MutableState<Double?>
) {

    suspend fun load(scope: CoroutineScope) {

        val result = runCatching {
            ProfileRepository.fetchMyProfile()
        }

        // On failure both states are cleared.
        val dto = result.getOrNull()

        firstState.value = dto?.latitude

        secondState.value = dto?.longitude
    }
}
