/*
 * Sends two analytics events for a job shared to WhatsApp: job_shared with the job id and
 * destination, then share_prompt_clicked with the job id.
 */
package app.job

import app.applications.JobRepository
import io.miletec.app.data.dto.JobDto
import kotlinx.coroutines.CoroutineScope

class ShareJobAnalyticsCoroutine(val jobDto: JobDto) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val jobId = this.jobDto.id
        JobRepository.trackEvent("job_shared", mapOf("job_id" to jobId, "destination" to "whatsapp"))
        JobRepository.trackEvent("share_prompt_clicked", mapOf("job_id" to jobId))
    }
}
