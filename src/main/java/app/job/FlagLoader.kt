package app.job

import androidx.compose.runtime.MutableState
import repository.FeatureFlags

/**
 * Loads the flag for [key] into [flagState].
 */
internal class FlagLoader(
    private val key: String,
    private val flagState: MutableState<Boolean?>,
) {
    suspend fun run() {
        // flagState changes only once the lookup returns; until then it keeps its prior value.
        flagState.value = FeatureFlags.isEnabled(key)
    }
}
