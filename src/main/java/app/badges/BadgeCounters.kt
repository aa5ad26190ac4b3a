package app.badges

import app.state.AppBadges
import kotlinx.coroutines.flow.MutableStateFlow

/** Unread notifications and new jobs, shown as badges on the home. */
object BadgeCounters {
    val notifications = AppBadges.notificationCount
    val newJobs = MutableStateFlow(0)
}
