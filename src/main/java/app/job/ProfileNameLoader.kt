package app.job

import androidx.compose.runtime.MutableState
import app.applications.ProfileRepository
import kotlinx.coroutines.CoroutineScope

class ProfileNameLoader(
    private val force: Boolean,
    private val nameState: MutableState<String>
) {

    suspend fun load(scope: CoroutineScope) {

        // Only loads while the flag is off and the current value is still blank.
        if (force || nameState.value.isNotBlank()) return

        val result = runCatching {
            ProfileRepository.fetchMyProfile()
        }

        val dto = result.getOrNull()

        // A failed fetch, a null profile or a null location all become an empty string before the
        // check below.
        val location = dto?.location.orEmpty()

        if (location.isNotBlank()) {
            nameState.value = location
        }
    }
}
