/*
 * Wraps a single loadNotifications call that gets the five states in their given order, with
 * markViewed set to true.
 */
package app.notifications.ui

import androidx.compose.runtime.MutableState

class LoadNotifStatesJob(
    private val stateA: MutableState<*>,
    private val stateB: MutableState<*>,
    private val stateC: MutableState<*>,
    private val stateD: MutableState<*>,
    private val stateE: MutableState<*>
) {
    suspend fun run() {
        loadNotifications(stateA, stateB, stateC, stateD, stateE, markViewed = true)
    }
}
