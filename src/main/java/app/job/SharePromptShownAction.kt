package app.job

import app.applications.JobRepository

/** Fired when the share prompt is shown. */
suspend fun SharePromptShownAction(jobId: String) {
    // Pairs with share_prompt_dismissed. Both events carry only the job id.
    JobRepository.trackEvent("share_prompt_shown", mapOf("job_id" to jobId))
}
