/*
 * Waits 2.6 seconds (2600 ms), then sets the given visibility flag to false.
 */
package app.job

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class DelayedResetCoroutine(private val isVisible: MutableState<Boolean>) {

    suspend operator fun invoke() {
        delay(2600L)
        isVisible.value = false
    }
}
