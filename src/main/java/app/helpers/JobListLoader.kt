/*
 * Loads open jobs from JobRepository with the argument 400, keeps only jobs that have both
 * coordinates, sorts recently boosted ones first with JobComparator kind 0, and publishes the list
 * to jobsHolder. It raises loadingState for the duration of the call.
 */
package app.helpers

import androidx.compose.runtime.MutableState
import app.applications.JobRepository
import io.miletec.app.data.dto.JobDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class JobListLoader(
    private val jobsHolder: MutableState<List<JobDto>>,
    private val loadingState: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        try {
            val jobs = JobRepository.getOpenJobsDefault(400L)
            jobsHolder.value = jobs
                .filter { it.latitude != null && it.longitude != null }
                .sortedWith(JobComparator(0))
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops, and finally still clears the
            // flag.
            if (e is CancellationException) throw e
            // Keep the previous list when loading fails
        } finally {
            loadingState.value = false
        }
    }
}
