package app.job

import app.applications.JobRepository

/** Fired when sharing a job is attempted. */
suspend fun JobShareAttemptAction(jobId: String) {
    // Logged on attempt, separately from job_shared, which is recorded for the native sheet.
    JobRepository.trackEvent("job_share_attempt", mapOf("job_id" to jobId))
}
