/*
 * Builds the job list's lazy content: jobs up to a split count, then an optional employer tip,
 * then the remaining jobs and a final empty item. For 10 items and a count of 3, that yields 3
 * jobs, the tip, 7 jobs and the trailing item.
 */
package app.helpers

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import app.address.search.TipShownCoroutine
import kotlinx.coroutines.CoroutineScope
import app.jobs.IndexAccessor
import app.jobs.ItemContent
import app.lazylist.ItemKeySelector
import app.lazylist.LazyKeyFunction
import app.onboarding.ProfileSectionRenderer
import app.seldazo.EmployerTip

internal class JobsLazyList(
    private val jobsState: List<HelperItem>,
    private val contentState: Int,
    private val filterState3: EmployerTip?,
    private val onProfileClick1: Context,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // take and drop split at the same count, so no item is lost or repeated; a count past the
        // end puts every item before the tip, and a negative count throws.
        val list1 = jobsState.take(contentState)
        scope.items(
            list1.size,
            LazyKeyFunction(ItemKeySelector(3), 2, list1),
            IndexAccessor(7, list1),
        ) { ItemContent(2, list1)(this, it, currentComposer, 0) }
        if (filterState3 != null) {
            scope.item(key = "employerTip") {
                // Keyed on the tip id, so the coroutine restarts only when a different tip
                // arrives.
                LaunchedEffect(filterState3.id, block = TipShownCoroutine(filterState3, null) as suspend CoroutineScope.() -> Unit)
                ProfileSectionRenderer(filterState3, 6, onProfileClick1)(this, currentComposer, 0)
            }
        }
        val list2 = jobsState.drop(contentState)
        scope.items(
            list2.size,
            LazyKeyFunction(ItemKeySelector(4), 3, list2),
            IndexAccessor(8, list2),
        ) { ItemContent(3, list2)(this, it, currentComposer, 0) }
        scope.item(key = null) { }
    }
}
