/*
 * Renders the full-screen sheet chosen by an ApplicationsState value, as an extension on
 * AnimatedVisibilityScope so it runs inside HomeScreen's animated overlay. Every screen it shows
 * closes through ActionStore.closeSheet.
 */
package app.ui.actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.applications.MyApplicationsScreen
import app.help.HelpScreen
import app.jobs.JobApplicationsScreen
import app.jobs.JobEditorScreen
import app.links.ActionStore
import app.links.ActiveMode
import app.links.ApplicationsState
import app.notifications.ui.NotificationsScreen
import app.links.HighlightApplications
import app.ui.components.HomeTabs
import app.theme.AppColors

@Composable
fun AnimatedVisibilityScope.StatusContent(
    shownState: MutableState<ApplicationsState?>,
    currentTab: MutableState<String>,
    activeMode: MutableState<ActiveMode>,
) {
    // Reads the shown copy rather than the live state, and null draws nothing at all, not even the
    // background.
    val state = shownState.value
    if (state != null) {
        Box(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
            // Unmatched states fall to else and draw only the background. The job applications
            // screen also gets a callback that switches the home tab to Applications without
            // closing the sheet itself.
            when (state) {
                ApplicationsState.Notifications -> NotificationsScreen({ ActionStore.closeSheet() })
                is ApplicationsState.JobApplications -> JobApplicationsScreen(
                    { ActionStore.closeSheet() },
                    state.jobId,
                    { currentTab.value = HomeTabs.Applications },
                )
                is ApplicationsState.JobEditor -> JobEditorScreen(state.job, { ActionStore.closeSheet() })
                is HighlightApplications -> MyApplicationsScreen(state.highlightAppId) { ActionStore.closeSheet() }
                ApplicationsState.Help -> HelpScreen { ActionStore.closeSheet() }
                else -> {}
            }
        }
    }
}

