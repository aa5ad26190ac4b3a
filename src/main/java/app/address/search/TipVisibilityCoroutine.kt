package app.address.search

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TipVisibilityCoroutine(
    private val preferences: SharedPreferences,
    private val key: String,
    private val visible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    // Shows the tip after a short delay unless the preference flag is already set
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag defaults to false, so the tip shows until "got it" stores true under this key.
        if (!preferences.getBoolean(key, false)) {
            // The tip appears 600 ms after this runs.
            delay(600L)
            visible.value = true
        }
    }
}
