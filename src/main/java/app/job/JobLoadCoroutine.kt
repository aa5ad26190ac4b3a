/*
 * Suspends while toggling the job's saved state in SavedJobsRepository.
 */
package app.job

import app.links.SavedJobsRepository

internal suspend fun JobLoadCoroutine(id: String) {
    SavedJobsRepository.toggleSavedJob(id)
}
