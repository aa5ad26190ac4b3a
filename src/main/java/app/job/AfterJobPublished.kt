package app.job

import app.links.ActionStore

/** A new job is stored: the counter the job lists watch moves, so they load again. */
suspend fun afterJobPublished(jobId: String) {
    ActionStore.increment()
}
