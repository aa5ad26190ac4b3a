/*
 * A suspend lambda that takes no arguments and runs loadNotifications with its five states,
 * passing false as the final flag.
 */
package app.notifications.ui

import androidx.compose.runtime.MutableState

internal class NotificationRefreshSuspendLambda(
    private val stateA: MutableState<Any?>,
    private val stateB: MutableState<Any?>,
    private val stateC: MutableState<Any?>,
    private val stateD: MutableState<Any?>,
    private val stateE: MutableState<Any?>
) : suspend () -> Unit {

    override suspend fun invoke() {
        loadNotifications(stateA, stateB, stateC, stateD, stateE, false)
    }
}
