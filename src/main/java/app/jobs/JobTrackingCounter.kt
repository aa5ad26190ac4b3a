/*
 * Marks the job boosted through JobRepository, logging any throwable under tag HF instead of
 * rethrowing, then always adds one to the counter.
 */
package app.jobs

import android.util.Log
import androidx.compose.runtime.MutableState
import app.applications.JobRepository
import io.miletec.app.data.dto.JobDto
import kotlinx.coroutines.CoroutineScope

class JobTrackingCounter(
    private val job: JobDto,
    private val counter: MutableState<Int>,
) {

    suspend fun invoke(scope: CoroutineScope) {
        try {
            JobRepository.markJobBoosted(job.id)
        } catch (e: Throwable) {
            Log.w("HF", "mark_job_boosted", e)
        }
        counter.value = counter.value + 1
    }
}
