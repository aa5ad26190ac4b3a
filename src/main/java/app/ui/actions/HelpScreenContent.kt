/*
 * Holds the state and callbacks for one screen and, when invoked, renders HomeScreen with them
 * inside a CompositionLocalProvider that binds JobDefaults.defaultStyle to the HazeState host. The
 * MutableState fields are the caller's own holders, so HomeScreen reads and writes the same values
 * the caller sees.
 */
package app.ui.actions

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import app.address.search.JobDefaults
import kotlinx.coroutines.CoroutineScope
import app.address.search.HFTab
import app.links.ActiveMode
import app.links.ApplicationsState
import app.links.ConversationTarget
import app.links.PublicProfile
import dev.chrisbanes.haze.HazeState

class HelpScreenContent(val host: HazeState?, val navState: EnterTransition, val appState: ExitTransition, val session: MutableState<String>, val onDismiss: () -> Unit, val showTips: MutableState<ActiveMode>, val showReview: MutableState<PublicProfile?>, val isLoading: MutableState<ConversationTarget?>, val hasError: MutableState<ApplicationsState?>, val selectedTab: MutableState<Boolean>, val tabs: List<HFTab>, val scope: CoroutineScope, val query: MutableState<PublicProfile?>, val filter: MutableState<ApplicationsState?>, val sortOrder: MutableState<ConversationTarget?>, val expanded: MutableState<Boolean?>, val selection: MutableState<Boolean>, val draft: MutableState<String?>) {
    @Composable
    operator fun invoke(p1: Any?) {
        // Descendants that read JobDefaults.defaultStyle get host, which may be null.
        val providedStyle = JobDefaults.defaultStyle provides host
        CompositionLocalProvider(providedStyle) { HomeScreen(host, navState, appState, session, onDismiss, showTips, showReview, isLoading, hasError, selectedTab, tabs, scope, query, filter, sortOrder, expanded, selection, draft) }
    }
}
