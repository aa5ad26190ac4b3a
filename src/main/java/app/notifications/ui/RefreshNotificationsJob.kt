package app.notifications.ui

import androidx.compose.runtime.MutableState
import app.applications.NotificationRepository
import app.badge.NotificationBadge
import io.miletec.app.data.dto.UserNotificationDto

class RefreshNotificationsJob(
    private val notificationsState: MutableState<List<UserNotificationDto>>
) {
    suspend fun run() {
        // The repository is updated first; if this throws, the badge and the list keep their old
        // values.
        NotificationRepository.markAllRead()
        // Contador de la insignia a cero
        NotificationBadge.unreadCount.value = 0
        notificationsState.value = notificationsState.value.map { it.markAsRead() }
    }
}
