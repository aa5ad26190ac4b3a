/*
 * Coroutine body that waits 2.6 seconds, then sets the visibility state to false.
 */
package app.home

import kotlinx.coroutines.CoroutineScope

class DelayResetCoroutine(private val visible: androidx.compose.runtime.MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(2600L)
        visible.value = false
    }
}
