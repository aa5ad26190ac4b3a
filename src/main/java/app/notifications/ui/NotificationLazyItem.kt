/*
 * Draws one notification row of a lazy list. The row sits in a SwipeableNotification with read and
 * delete actions, and inside it either a JobNotificationCard or a NotificationCard is chosen by
 * the notification's type and job_id. Each action object is kept with remember, so recomposition
 * reuses it until one of its keys changes. The trailing 0, 1 or 2 on each action tells apart where
 * it is used: the swipe layer, the job card or the plain card. Open actions take 0 for the job
 * card and 1 for the plain card.
 */
package app.notifications.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.address.search.ShareHaptics
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.UserNotificationDto
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.NotificationLazyItem(
    index: Int,
    notifications: List<UserNotificationDto>,
    viewModel: CoroutineScope,
    title: String,
    context: Context,
    tabName: String,
    swipeId: String,
    jobsState: MutableState<Map<String, JobDto>>,
    selectedJob: MutableState<JobDto?>,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    jobsById: MutableState<Map<String, JobDto>>,
    saved: MutableState<Boolean>,
    actions: ShareHaptics,
    onRefresh: () -> Unit,
    visible: MutableState<Boolean>
) {
    // index must lie inside notifications; an out-of-range value throws from the list lookup.
    val notification = notifications[index]
    val isRead = notification.isRead
    val onRead = remember(viewModel, notification) {
        NotificationReadAction(notification, viewModel, jobsState, 0)
    }
    // Only the listed keys rebuild this action; selectedJob, isLoading and the other state holders
    // stay as they were first passed, since they are not keys.
    val onDelete = remember(title, viewModel, context, tabName, notification) {
        NotificationDeleteAction(
            notification, title, viewModel, jobsState, selectedJob, isLoading,
            errorMessage, jobsById, saved, context, tabName, 0
        )
    }
    // Only the chosen item shows the swipe hint
    val hintKey = if (notification.recordId == swipeId) "hint.notifs.swipe" else null
    SwipeableNotification(isRead, onRead, onDelete, hintKey) {
        // Reading jobsById.value here ties recomposition to that map; job is null when job_id is
        // missing or not yet in it.
        val job = jobsById.value[notification.dataValue("job_id")]
        val type = notification.type
        // Both type checks also need a non-blank job_id, so a new_job with an empty job_id falls
        // to the plain card.
        if ((type == "new_job" || type == "new_job_match") &&
            !notification.dataValue("job_id").isNullOrBlank()
        ) {
            // These remembered actions belong to this branch only; if the notification moves to
            // the other branch, they are dropped and the other branch's set is built fresh.
            val onOpen = remember(actions, viewModel, onRefresh, notification) {
                NotificationOpenAction(notification, actions, viewModel, jobsState, errorMessage, visible, onRefresh, 0)
            }
            val onJobRead = remember(viewModel, notification) {
                NotificationReadAction(notification, viewModel, jobsState, 1)
            }
            val onJobDelete = remember(title, viewModel, context, tabName, notification) {
                NotificationDeleteAction(
                    notification, title, viewModel, jobsState, selectedJob, isLoading,
                    errorMessage, jobsById, saved, context, tabName, 1
                )
            }
            JobNotificationCard(notification, job, onOpen, onJobRead, onJobDelete)
        } else {
            // hasDestination is true only when notificationDestination returns non-null for this
            // notification.
            val hasDestination = notificationDestination(notification) != null
            val onOpen = remember(actions, viewModel, onRefresh, notification) {
                NotificationOpenAction(notification, actions, viewModel, jobsState, errorMessage, visible, onRefresh, 1)
            }
            val onItemRead = remember(viewModel, notification) {
                NotificationReadAction(notification, viewModel, jobsState, 2)
            }
            val onItemDelete = remember(title, viewModel, context, tabName, notification) {
                NotificationDeleteAction(
                    notification, title, viewModel, jobsState, selectedJob, isLoading,
                    errorMessage, jobsById, saved, context, tabName, 2
                )
            }
            NotificationCard(notification, hasDestination, onOpen, onItemRead, onItemDelete)
        }
    }
}
