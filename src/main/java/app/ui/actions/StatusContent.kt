package app.ui.actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.applicants.ApplicantScreen
import app.help.HelpScreen
import app.jobs.JobApplicationsScreen
import app.jobs.JobEditorScreen
import app.links.ActionStore
import app.links.ActiveMode
import app.links.ApplicationsState
import app.mode.ModeInfoScreen
import app.mode.ModeSelectionScreen
import app.notifications.ui.NotificationsScreen
import app.payments.PaymentMethodsScreen
import app.payments.PaymentsScreen
import app.reviews.ReviewScreen
import app.settings.SettingsScreen
import app.settings.SwitchModeScreen
import app.ui.components.HomeTabs
import app.ui.components.LocationField
import app.util.AppColors
import app.util.StringResources

@Composable
fun AnimatedVisibilityScope.StatusContent(
    shownState: MutableState<ApplicationsState?>,
    currentTab: MutableState<String>,
    activeMode: MutableState<ActiveMode>,
) {
    val state = shownState.value
    // A null state draws nothing, not even the background.
    if (state != null) {
        Box(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
            // Every screen here closes through ActionStore.closeSheet except Applicant, which only
            // clears shownState and leaves the sheet state untouched.
            when (state) {
                ApplicationsState.Notifications -> NotificationsScreen({ ActionStore.closeSheet() })
                is ApplicationsState.JobApplications -> JobApplicationsScreen(
                    { ActionStore.closeSheet() },
                    state.jobId,
                    { currentTab.value = HomeTabs.Applications },
                )
                is ApplicationsState.Applicant -> ApplicantScreen({ shownState.value = null }, state.applicant)
                ApplicationsState.Settings -> SettingsScreen({ ActionStore.closeSheet() })
                ApplicationsState.SwitchMode -> SwitchModeScreen(activeMode.value, { ActionStore.closeSheet() })
                ApplicationsState.Payments -> PaymentsScreen({ ActionStore.closeSheet() })
                ApplicationsState.PaymentMethods -> PaymentMethodsScreen({ ActionStore.closeSheet() })
                is ApplicationsState.Review -> ReviewScreen({ ActionStore.closeSheet() }, state.target)
                // Confirming here goes through ActionStore.confirmMode, the same call the
                // first-run mode selection in HomeScreen uses.
                ApplicationsState.ModeSelection -> ModeSelectionScreen(
                    activeMode.value,
                    { ActionStore.confirmMode() },
                    { ActionStore.closeSheet() },
                )
                ApplicationsState.ModeInfo -> ModeInfoScreen({ ActionStore.closeSheet() })
                ApplicationsState.Help -> HelpScreen({ ActionStore.closeSheet() })
                is ApplicationsState.JobEditor -> JobEditorScreen(state.job, { ActionStore.closeSheet() })
            }
        }
    }
}

/**
 * The coordinates stay set only while the text is a picked place, so null latitude and longitude
 * mean the text was typed by hand.
 */
@Composable
fun ColumnScope.LocationFieldContent(
    location: MutableState<String>,
    latitude: MutableState<Double?>,
    longitude: MutableState<Double?>,
) {
    LocationField(
        location.value,
        { text ->
            // Typed text no longer matches the picked place.
            location.value = text
            latitude.value = null
            longitude.value = null
        },
        { name, lat, lng ->
            location.value = name
            // All three values are set together so they always describe the same place.
            latitude.value = lat
            longitude.value = lng
        },
        StringResources.get("avail.locationPlaceholder"),
    )
}
