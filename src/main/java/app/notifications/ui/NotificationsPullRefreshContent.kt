/*
 * Picks one of four displays for the notifications screen, tested in order: six skeleton rows, an
 * error state with retry, an empty state for the current filter, or a LazyColumn filled by
 * NotificationListContent. The first two need loadingState's list to be empty, so once items exist
 * the list shows even while jobsState or refreshing is true. The remembered retry and content
 * objects pass the same state holders down to the actions that change them.
 */
package app.notifications.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.address.search.ShareHaptics
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.UserNotificationDto
import kotlinx.coroutines.CoroutineScope
import y.q_2

@Composable
fun NotificationsPullRefreshContent(
    viewModel: CoroutineScope,
    jobs: List<UserNotificationDto>,
    actions: ShareHaptics,
    listItems: List<UserNotificationDto>,
    query: String,
    appContext: Context,
    token: String,
    onRefresh: () -> Unit,
    jobsState: MutableState<Boolean>,
    loadingState: MutableState<List<UserNotificationDto>>,
    refreshing: MutableState<Boolean>,
    errorState: MutableState<List<UserNotificationDto>>,
    selectedState: MutableState<NotificationTab>,
    filterState: MutableState<NotificationTab>,
    savedState: MutableState<Map<String, JobDto>>,
    visibleState: MutableState<Boolean>,
) {
    // This jobsState test comes first, so when jobsState and refreshing are both true and the list
    // is empty, skeletons show rather than the error.
    if (jobsState.value && loadingState.value.isEmpty()) {
        // Placeholder rows while the first load runs
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            repeat(6) {
                NotificationSkeleton()
            }
        }
    } else if (refreshing.value && loadingState.value.isEmpty()) {
        val onRetry = remember(viewModel) {
            RetryLoadAction(viewModel, jobsState, refreshing, loadingState, errorState, selectedState, 0)
        }
        NotificationsErrorState(onRetry)
    } else if (jobs.isEmpty() &&
        (filterState.value != NotificationTab.ALL || errorState.value.isEmpty())
    ) {
        NotificationsEmptyState(filterState.value)
    } else {
        // Only the listed arguments are keys; filterState, errorState and the other holders are
        // kept as first passed.
        val content = remember(actions, listItems, viewModel, query, appContext, token, onRefresh) {
            NotificationListContent(
                listItems, filterState, errorState, actions, savedState, viewModel, query,
                appContext, token, loadingState, jobsState, refreshing, selectedState,
                visibleState, onRefresh
            )
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = content
        )
    }
}
