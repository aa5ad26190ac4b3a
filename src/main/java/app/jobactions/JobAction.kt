package app.jobactions

import app.links.ActionStore
import io.miletec.app.data.dto.JobDto

/** A job card's click: opens the job's detail. */
class JobAction(private val job: JobDto, private val kind: Int) : () -> Unit {
    override fun invoke() = ActionStore.emitNone(job.id)
}
