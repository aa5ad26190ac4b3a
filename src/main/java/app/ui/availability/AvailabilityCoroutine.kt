package app.ui.availability

import app.applications.JobRepository
import kotlinx.coroutines.CoroutineScope

/** Records that the helper shared their availability (kind 2: the share sheet). */
class AvailabilityCoroutine(private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { JobRepository.trackEvent("availability_shared", mapOf("kind" to kind.toString())) }
    }
}
