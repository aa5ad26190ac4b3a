/*
 * Marks all notifications read in the repository, sets the badge counter to zero, then replaces
 * the held list with each item passed through markAsRead.
 */
package app.notifications.ui

import androidx.compose.runtime.MutableState
import app.applications.NotificationRepository
import app.state.AppBadges
import io.miletec.app.data.dto.UserNotificationDto
import kotlinx.coroutines.CoroutineScope

class RefreshNotificationsJob(
    private val notificationsState: MutableState<List<UserNotificationDto>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This call suspends first; if it throws, the badge and the list are left unchanged.
        NotificationRepository.markAllRead()
        // Contador de la insignia a cero
        AppBadges.notificationCount.value = 0
        notificationsState.value = notificationsState.value.map { it.markAsRead() }
    }
}
