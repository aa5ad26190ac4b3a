/*
 * Marks the single notification identified by key as read in the repository.
 */
package app.notifications.ui

class SyncTokenSaver(private val key: String) {
    suspend fun save() {
        app.applications.NotificationRepository.markRead(key)
    }
}
