package app.job

import androidx.compose.runtime.MutableState
import app.applications.ProfileRepository
import kotlinx.coroutines.CoroutineScope
import y6.q_2

class ProfileNameLoader(
    private val force: Boolean,
    private val nameState: MutableState<String>
) {

    suspend fun load(scope: CoroutineScope) {

        // Only loads while the flag is off and the current value is still blank.
        if (force || !q_2.P(nameState.value)) return

        val result = runCatching {
            ProfileRepository.fetchMyProfile()
        }

        val dto = result.getOrNull()

        // A failed fetch, a null profile or a null location all become an empty string before the
        // check below.
        val location = dto?.location.orEmpty()

        if (q_2.P(location).not()) {
            nameState.value = location
        }
    }
}
