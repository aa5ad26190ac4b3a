package app.job

import app.applications.JobRepository
import io.miletec.app.data.dto.JobDto

/**
 * Records that a job was shared through the native share sheet.
 */
suspend fun SendJobSharedAction(job: JobDto) {
    // The destination is always native_sheet here; only the job id varies per call.
    JobRepository.trackEvent("job_shared", mapOf("job_id" to job.id, "destination" to "native_sheet"))
}
