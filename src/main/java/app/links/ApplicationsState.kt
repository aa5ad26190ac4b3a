package app.links

/**
 * Sealed, so implementations stay in this module and package, and a when over it can be
 * exhaustive.
 */
sealed interface ApplicationsState {
    /** The employer's candidates for one job. */
    data class JobApplications(val jobId: String) : ApplicationsState
}
