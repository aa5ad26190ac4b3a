package app.address.search

import androidx.compose.runtime.MutableState

/** Brings HomeScreen's bar back to its first tab. */
class BottomNavCoordinator(private val currentTab: MutableState<String>, private val firstTab: String) {
    fun reset() {
        currentTab.value = firstTab
    }
}
