package app.ui.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import app.address.search.JobDefaults
import kotlinx.coroutines.CoroutineScope
import theme.AppStyle

/**
 * Composable lambda that puts the HomeScreen tree under the given style and passes every piece of
 * state through unchanged. The p1 argument is ignored.
 */
class HelpScreenContent(val host: AppStyle, val navState: q.G_2, val appState: q.H_2, val session: MutableState<Any?>, val onDismiss: () -> Unit, val showTips: MutableState<Any?>, val showReview: MutableState<Any?>, val isLoading: MutableState<Any?>, val hasError: MutableState<Any?>, val selectedTab: MutableState<Any?>, val tabs: List<Any?>, val scope: CoroutineScope, val query: MutableState<Any?>, val filter: MutableState<Any?>, val sortOrder: MutableState<Any?>, val expanded: MutableState<Any?>, val selection: MutableState<Any?>, val draft: MutableState<Any?>) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?) {
        // Only HomeScreen and what it composes read host through JobDefaults.defaultStyle. Callers
        // outside this provider still see the default.
        val providedStyle = JobDefaults.defaultStyle provides host
        CompositionLocalProvider(providedStyle) { HomeScreen(host, navState, appState, session, onDismiss, showTips, showReview, isLoading, hasError, selectedTab, tabs, scope, query, filter, sortOrder, expanded, selection, draft) }
    }
}
