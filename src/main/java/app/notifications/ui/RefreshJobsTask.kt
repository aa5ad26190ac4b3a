/*
 * Holds five states and, when invoked, runs one loadNotifications pass over them, so the reload
 * can be stored and called as a plain suspend function.
 */
package app.notifications.ui

import androidx.compose.runtime.MutableState
import io.miletec.app.data.dto.UserNotificationDto

class RefreshJobsTask(
    private val jobs: MutableState<List<UserNotificationDto>>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val selected: MutableState<UserNotificationDto?>,
    private val refreshing: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // The trailing false is positional, binding to the sixth parameter after the named ones.
        loadNotifications(
            jobs = jobs,
            loading = loading,
            error = error,
            selected = selected,
            refreshing = refreshing,
            false
        )
    }
}
