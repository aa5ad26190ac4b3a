/*
 * Calls the repository's restoreById with this notification's recordId, then reloads the list into
 * the five states it was built with through loadNotifications. Because it is a suspend function
 * type taking a CoroutineScope, an instance can be stored or passed wherever such a lambda is
 * expected.
 */
package app.notifications.ui

import androidx.compose.runtime.MutableState
import app.applications.NotificationRepository
import app.applications.PendingRatingRow
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.UserNotificationDto
import kotlinx.coroutines.CoroutineScope

class DeleteNotificationTask(
    private val notification: UserNotificationDto,
    private val jobsState: MutableState<List<UserNotificationDto>>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val selectedState: MutableState<List<PendingRatingRow>>,
    private val refreshState: MutableState<Map<String, JobDto>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A failure is ignored; the list is reloaded either way
        runCatching {
            NotificationRepository.restoreById(notification.recordId)
        }
        // Each state goes in under loadNotifications' own parameter names, so jobsState feeds
        // notifications and refreshState feeds jobsById.
        loadNotifications(
            notifications = jobsState,
            loading = loadingState,
            error = errorState,
            pendingRatings = selectedState,
            jobsById = refreshState,
            showLoading = false
        )
    }
}
