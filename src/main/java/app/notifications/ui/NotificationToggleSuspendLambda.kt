/*
 * A suspend lambda that takes a CoroutineScope argument and ignores it, then runs
 * loadNotifications with its five states, passing true as the final flag.
 */
package app.notifications.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class NotificationToggleSuspendLambda(
    private val stateA: MutableState<Any?>,
    private val stateB: MutableState<Any?>,
    private val stateC: MutableState<Any?>,
    private val stateD: MutableState<Any?>,
    private val stateE: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loadNotifications(stateA, stateB, stateC, stateD, stateE, true)
    }
}
