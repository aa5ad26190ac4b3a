/*
 * Counts applications for a tab by pairing each one's status with its job's status and asking the
 * tab whether the pair matches. The job is looked up by job_id in the shared jobs map, and a
 * missing job gives a null job status.
 */
package app.profile

import androidx.compose.runtime.MutableState
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto

/**
 * Counts the applications that belong to the given tab.
 */
class ApplicationCounter(val applications: MutableState<Any?>, val jobsById: MutableState<Any?>) : (ApplyTab) -> Int {
    override operator fun invoke(p0: ApplyTab): Int {
        @Suppress("UNCHECKED_CAST")
        val list = applications.value as List<ApplicationDto>
        return list.count { application ->
            val status = application.status
            val job = (jobsById.value as Map<*, *>)[application.job_id] as JobDto?
            p0.matches(status, job?.status)
        }
    }
}
