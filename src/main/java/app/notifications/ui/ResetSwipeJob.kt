/*
 * Empties stateA, clears all notifications in the repository, then reloads them without marking
 * them viewed.
 */
package app.notifications.ui

import androidx.compose.runtime.MutableState

class ResetSwipeJob(
    private val stateA: MutableState<*>,
    private val stateB: MutableState<*>,
    private val stateC: MutableState<*>,
    private val stateD: MutableState<*>,
    private val stateE: MutableState<*>
) {
    suspend fun run() {
        stateA.value = emptyList<Any>()
        app.applications.NotificationRepository.clearAll()
        // The states go in as B, C, A, D, E, so keep that order when changing the constructor.
        loadNotifications(stateB, stateC, stateA, stateD, stateE, markViewed = false)
    }
}
