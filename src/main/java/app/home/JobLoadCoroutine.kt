/*
 * Coroutine body that applies to the job's id through ApplicationsRepository with a null second
 * argument, then sets title to true and subtitle to false.
 */
package app.home

import app.applications.ApplicationsRepository
import io.miletec.app.data.dto.JobDto
import kotlinx.coroutines.CoroutineScope

class JobLoadCoroutine(private val job: JobDto, private val title: androidx.compose.runtime.MutableState<Boolean>, private val subtitle: androidx.compose.runtime.MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ApplicationsRepository.applyToJob(job.id, null)
        // If applyToJob throws, neither flag changes.
        title.value = true
        subtitle.value = false
    }
}
