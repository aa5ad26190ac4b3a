package app.job

import app.applications.JobRepository

/** Fired when the share prompt is dismissed. */
suspend fun SharePromptDismissedAction(jobId: String) {
    // Sends only the job id, with no destination, unlike job_shared.
    JobRepository.trackEvent("share_prompt_dismissed", mapOf("job_id" to jobId))
}
