/*
 * Writes the current time in milliseconds into a shared state once a second, forever, starting
 * after one second.
 */
package app.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ClockTicker(private val timeState: MutableState<Long?>) {
    suspend fun run() {
        delay(1000L)
        while (true) {
            timeState.value = System.currentTimeMillis()
            delay(1000L)
        }
    }
}
