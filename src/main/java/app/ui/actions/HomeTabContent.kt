package app.ui.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.applications.MyApplicationsScreen
import app.availability.ui.conversationScreen
import app.helpers.SearchScreen
import app.home.HelperComposables
import app.profile.ProfileScreen
import app.links.ActionStore
import app.links.ActiveMode
import app.links.SearchState

/** The content of the home shell's [tab]; helper and employer see their own screens. */
@Composable
fun HomeTabContent(tab: String, activeMode: MutableState<ActiveMode>, currentTab: MutableState<String>, onTabAction: () -> Unit) {
    when (tab) {
        "home" -> if (activeMode.value == ActiveMode.Helper) {
            HelperComposables.HomeScreen({ currentTab.value = "jobs" }, { currentTab.value = "jobs" })
        }
        "jobs" -> SearchScreen(remember { SearchState() }) { id -> ActionStore.emitNone(id) }
        "profile" -> ProfileScreen { currentTab.value = "home" }
        "applications" -> MyApplicationsScreen(null)
        "chat" -> conversationScreen({ currentTab.value = "jobs" }, { currentTab.value = "jobs" })
    }
}
