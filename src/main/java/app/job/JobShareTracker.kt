/*
 * Records a job share attempt event, keyed by job id.
 */
package app.job

import app.applications.JobRepository

internal suspend fun JobShareTracker(id: String) {
    val data = mapOf("job_id" to id)
    JobRepository.trackEvent("job_share_attempt", data)
}
