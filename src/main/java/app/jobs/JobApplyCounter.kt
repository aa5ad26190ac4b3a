/*
 * Tries to mark the job boosted through JobRepository, logs and swallows any throwable, then adds
 * one to the counter.
 */
package app.jobs

import androidx.compose.runtime.MutableState
import app.applications.JobRepository
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import io.miletec.app.data.dto.JobDto

class JobApplyCounter(
    private val job: JobDto,
    private val counter: MutableState<Int>,
) {

    suspend fun invoke(scope: CoroutineScope) {
        try {
            JobRepository.markJobBoosted(job.id)
        } catch (e: Throwable) {
            Log.w("HF", "markJobBoosted falhou", e)
        }
        // Runs even after a failed call, so the count grows on every attempt.
        counter.value = counter.value + 1
    }
}
