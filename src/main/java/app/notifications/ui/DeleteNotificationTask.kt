package app.notifications.ui

import androidx.compose.runtime.MutableState
import app.applications.NotificationRepository
import io.miletec.app.data.dto.UserNotificationDto

/**
 * Calls NotificationRepository.restoreById for the notification's recordId. It then reloads into
 * the given states with the same arguments that RefreshJobsTask passes.
 */
class DeleteNotificationTask(
    private val notification: UserNotificationDto,
    private val jobsState: MutableState<List<UserNotificationDto>>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val selectedState: MutableState<UserNotificationDto?>,
    private val refreshState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // A failure is ignored; the list is reloaded either way
        runCatching {
            NotificationRepository.restoreById(notification.recordId)
        }
        loadNotifications(
            jobs = jobsState,
            loading = loadingState,
            error = errorState,
            selected = selectedState,
            refreshing = refreshState,
            false
        )
    }
}
