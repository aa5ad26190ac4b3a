package app.job

import app.applications.JobRepository

/** Records a share attempt for the given job. */
class JobShareTracker2(@JvmField val jobId: String) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The event carries only the job id, and scope is unused.
        JobRepository.trackEvent("job_share_attempt", mapOf("job_id" to jobId))
    }
}
