package app.ui.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.helpers.SearchScreen
import app.links.ActionStore
import app.links.ActiveMode
import app.links.SearchState

/** The content of the home shell's [tab]; helper and employer see their own screens. */
@Composable
fun HomeTabContent(tab: String, activeMode: MutableState<ActiveMode>, currentTab: MutableState<String>, onTabAction: () -> Unit) {
    when (tab) {
        "jobs" -> SearchScreen(remember { SearchState() }) { id -> ActionStore.emitNone(id) }
    }
}
