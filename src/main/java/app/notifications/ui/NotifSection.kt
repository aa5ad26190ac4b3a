/*
 * Immutable group of notification items under an id and a display title.
 */
package app.notifications.ui

import io.miletec.app.data.dto.UserNotificationDto

data class NotifSection(val id: String, val title: String, val items: List<UserNotificationDto>)
