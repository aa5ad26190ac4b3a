/*
 * Renders the body of a helpers or jobs screen as one of several mutually exclusive states,
 * checked in a fixed priority order: loading skeletons, an error card with retry, an empty or
 * populated helper search, an empty-saved card, an empty-jobs card, and finally the job list. All
 * inputs arrive through the constructor. The MutableState fields are handed on to the click
 * handlers and list builders created here, so whatever those write is what this pane reads on its
 * next recomposition. Changing isLoading, errorMessage or hasSavedState therefore switches the
 * shown branch without building a new pane.
 */
package app.helpers

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.SearchOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import app.ui.actions.StateAction
import app.seldazo.EmployerTip
import app.profile.SetFlagAction
import app.search.SearchResultsArea
import app.seals.JobUiComponents.SkeletonBox
import app.util.StringResources
import app.util.TypeUtils
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import app.address.search.FilterSelection
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the screen's inputs as fields so that invoke can be passed where a composable block is
 * expected. isSearch splits the helper branches from the job branches.
 */
internal class HelperListPane(
    private val searchController: CoroutineScope,
    private val isSearch: Boolean,
    private val helpers: List<HelperItem>,
    private val filterCount: Int,
    private val nestedScrollConnection: ScrollFlingHandler,
    private val helperActions: EmployerTip?,
    private val context: Context,
    private val savedItems: List<JobDto>,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val searchQuery: MutableState<String>,
    private val sortKey: MutableState<List<HelperItem>>,
    private val showFilters: MutableState<List<JobDto>>,
    private val scrollToTop: MutableState<Boolean>,
    private val expandedState: MutableState<Map<String, ProfileDto>>,
    private val selectedFilter: MutableState<FilterSelection>,
    private val hasSavedState: MutableState<Boolean>,
    private val primaryState: MutableState<Double?>,
    private val secondaryState: MutableState<Double?>
) {
    // Content of the pull-to-refresh container
    @Composable
    operator fun invoke(
        pullRefresh: BoxScope
    ) {
        // Loading takes precedence over every other state, so an error or stale results stay
        // hidden while isLoading is true.
        if (isLoading.value) {
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Six fixed placeholders are drawn regardless of how many results will arrive.
                repeat(6) {
                    SkeletonBox(Modifier, 96.dp, 16.dp)
                }
            }
        } else if (errorMessage.value != null) {
            // Reached only when not loading and errorMessage is non-null, so the title shows the
            // stored message itself.
            MetricCard(
                icon = Icons.Outlined.ErrorOutline,
                title = errorMessage.value ?: StringResources.localized("v3.search.loadError"),
                description = StringResources.localized("v3.search.loadErrorDesc"),
                primaryButtonLabel = StringResources.localized("common.retry"),
                onPrimaryButtonClick = remember(this.searchController, this.isSearch) {
                    // Remembered with searchController and isSearch as keys, so the retry handler
                    // is rebuilt only when one of them changes. The state objects it receives are
                    // the same instances this pane observes.
                    ScreenClickHandler(
                        this.searchController,
                        this.isSearch,
                        this.searchQuery,
                        this.isLoading,
                        this.errorMessage,
                        this.sortKey,
                        this.showFilters,
                        this.scrollToTop,
                        this.expandedState
                    )
                }
            )
        } else if (this.isSearch && this.helpers.isEmpty()) {
            // unused is true when the search was narrowed by at least one filter or a non-blank
            // query. For example, filterCount 0 with a query of only spaces gives false, which
            // selects the People icon, the no-helpers texts and no button label.
            val unused = (this.filterCount > 0 || !searchQuery.value.isBlank())
            MetricCard(
                icon = if (unused) {
                    Icons.Outlined.SearchOff
                } else {
                    Icons.Outlined.People
                },
                title = if (unused) {
                    StringResources.localized("v3.helpersSearch.noResultsTitle")
                } else {
                    StringResources.localized("v3.helpersSearch.noHelpersTitle")
                },
                description = if (unused) {
                    StringResources.localized("v3.helpersSearch.noResultsDesc")
                } else {
                    StringResources.localized("v3.helpersSearch.noHelpersDesc")
                },
                primaryButtonLabel = if (unused) {
                    StringResources.localized("v3.helpersSearch.clearFilter")
                } else {
                    // A null label means no button text is supplied when nothing was filtered.
                    null
                },
                primaryButtonIconRes = 2131165369,
                onPrimaryButtonClick = remember {
                    // remember without keys keeps the first StateAction built at this composition
                    // position, along with the selectedFilter and searchQuery states it captured
                    // then.
                    StateAction(
                        this.selectedFilter,
                        this.searchQuery,
                        7
                    )
                }
            )
        } else if (this.isSearch) {
            // At most three helpers count as featured: 2 helpers give 2, and 10 give 3.
            val featuredCount = minOf(3, this.helpers.size)
            // The nested scroll connection receives scroll and fling events from this list, the
            // same as in the job list branch below.
            val modifierF = Modifier.fillMaxSize().nestedScroll(this.nestedScrollConnection)
            LazyColumn(
                modifier = modifierF,
                contentPadding = PaddingValues(vertical = 8.dp),
                content = remember(this.helpers, featuredCount, this.helperActions, this.context) {
                    // The list content is rebuilt only when helpers, featuredCount, helperActions
                    // or context change, so unrelated recompositions reuse the same builder.
                    JobsLazyList(
                        this.helpers,
                        featuredCount,
                        this.helperActions,
                        this.context
                    )
                }
            )
        } else if (this.hasSavedState.value && this.savedItems.isEmpty()) {
            // Outside search, hasSavedState with no saved items takes precedence over the plain
            // empty card below.
            MetricCard(
                icon = Icons.Outlined.BookmarkBorder,
                title = StringResources.localized("v3.search.savedEmptyTitle"),
                description = StringResources.localized("v3.search.savedEmptyDesc"),
                primaryButtonLabel = StringResources.localized("v3.search.savedEmptyCta"),
                primaryButtonIconRes = 2131165377,
                onPrimaryButtonClick = remember {
                    // Built once per composition position, and it receives hasSavedState, the same
                    // state that selected this branch.
                    SetFlagAction(
                        this.hasSavedState, 18
                    )
                } as () -> Unit
            )
        } else if (this.savedItems.isEmpty()) {
            // Shown when savedItems is empty and hasSavedState is false. A filterCount above zero
            // picks the no-results variant with a SearchOff icon and a clear-filters button; zero
            // picks the no-jobs variant with the work icon and no button.
            MetricCard(
                icon = if (this.filterCount > 0) {
                    Icons.Outlined.SearchOff
                } else {
                    TypeUtils.getWorkIcon()
                },
                title = if (this.filterCount > 0) {
                    StringResources.localized("v3.search.noResultsTitle")
                } else {
                    StringResources.localized("v3.search.noJobsTitle")
                },
                description = if (this.filterCount > 0) {
                    StringResources.localized("v3.search.noResultsDesc")
                } else {
                    StringResources.localized("v3.search.noJobsDesc")
                },
                primaryButtonLabel = if (this.filterCount > 0) {
                    StringResources.localized("v3.search.clearFilters")
                } else {
                    null
                },
                primaryButtonIconRes = 2131165378,
                onPrimaryButtonClick = remember {
                    SetFlagAction(
                        this.selectedFilter, 19
                    )
                } as () -> Unit
            )
        } else {
            // Reached only outside search when savedItems holds at least one job.
            val modifierF2 = Modifier.fillMaxSize().nestedScroll(this.nestedScrollConnection)
            val paddingValuesPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp)
            val vertical12dp = Arrangement.spacedBy(12.dp)
            LazyColumn(
                modifier = modifierF2,
                contentPadding = paddingValuesPadding,
                verticalArrangement = vertical12dp,
                content = remember(this.savedItems) {
                    // Remembered on savedItems alone, so a new list instance rebuilds the content.
                    // Changes to expandedState, primaryState or secondaryState reach it through
                    // the state objects themselves.
                    SearchResultsArea(
                        this.savedItems,
                        this.expandedState,
                        this.primaryState,
                        this.secondaryState,
                        3
                    )
                }
            )
        }
    }
}
