package app.links

/**
 * Sealed, so implementations stay in this module and package, and a when over it can be
 * exhaustive.
 */
sealed interface ApplicationsState {
    /** The employer's candidates for one job. */
    data class JobApplications(val jobId: String) : ApplicationsState

    /** The post-a-job form: a new job when [job] (its id) is null, else that job to edit. */
    data class JobEditor(val job: String?) : ApplicationsState

    /** The notifications inbox, opened from the home bell. */
    data object Notifications : ApplicationsState

    /** The help centre, opened from the profile's help row. */
    data object Help : ApplicationsState
}
