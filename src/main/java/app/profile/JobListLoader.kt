/*
 * Loads the user's recent jobs into caller-owned state and raises the loading flag for the
 * duration of the call. Any failure from the repository replaces the list with an empty one
 * instead of keeping the previous list.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.applications.JobRepository
import io.miletec.app.data.dto.JobDto
import kotlinx.coroutines.CoroutineScope

class JobListLoader(
    private val loadingState: MutableState<Boolean>,
    private val repository: JobRepository,
    private val jobsState: MutableState<List<JobDto>>
) {

    suspend fun load(scope: CoroutineScope) {
        loadingState.value = true
        jobsState.value = runCatching { repository.getMyRecentJobs() }
            .getOrDefault(emptyList())

        loadingState.value = false
    }
}
