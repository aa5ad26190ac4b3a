package app.state

import kotlinx.coroutines.flow.MutableStateFlow

/** The home bell's unread-notification count (NotificationRepository.getUnreadCount). */
object AppBadges {
    val notificationCount = MutableStateFlow(0)
}
