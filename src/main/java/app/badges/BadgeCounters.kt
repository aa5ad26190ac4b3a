package app.badges

import kotlinx.coroutines.flow.MutableStateFlow

/** Unread notifications and new jobs, shown as badges on the home. */
object BadgeCounters {
    val notifications = MutableStateFlow(0)
    val newJobs = MutableStateFlow(0)
}
