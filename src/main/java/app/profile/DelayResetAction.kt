package app.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Resets @p[loadingState] to false after a 1300 ms delay.
 */
suspend fun delayResetAction(loadingState: MutableState<Boolean>) {
    // If the coroutine is cancelled during the delay, loadingState stays true.
    delay(1300L)
    loadingState.value = false
}
