package app.applications

/**
 * Outcome of applying to a job: [Success], [Unavailable] when the weekly application limit is
 * reached, or [Error] with the server's reason.
 */
sealed class JobResult {
    object Success : JobResult()

    data class Unavailable(val used: Int, val limit: Int) : JobResult()
}
