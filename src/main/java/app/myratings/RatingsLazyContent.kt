/*
 * Builds the ratings screen's lazy list from state the caller holds. It always adds a summary item
 * and a tabs header, and adds a distribution item only when distributionSize is positive. The body
 * then follows the selected tab: sent or received ratings come from the two lists, and pending
 * rows are read from ratingsState. An empty list yields a single empty-state item instead of rows.
 */
package app.myratings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.jobs.IndexAccessor
import app.listkeys.IndexedKey
import app.onboarding.RatingsTabsHeader
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.dto.RatingDto

class RatingsLazyContent(
    val averageScore: Double,
    val distributionSize: Int,
    val selectedTabState: MutableState<*>,
    val ratingsState: MutableState<*>,
    val jobState: MutableState<*>,
    val pendingState: MutableState<*>,
    val receivedRatings: ArrayList<RatingDto>,
    val sentRatings: ArrayList<RatingDto>,
) : Function1<LazyListScope, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyListScope) {
        with(p1) {
            val fixed = SummaryItem(averageScore, distributionSize)
            item("summary") { fixed(this, currentComposer, 0) }
            // With distributionSize 0 the "dist" key is left out. The distribution always uses
            // receivedRatings, whichever tab is shown.
            if (distributionSize > 0) {
                val distMapping = DistributionItem(distributionSize, receivedRatings)
                item("dist") { distMapping(this, currentComposer, 0) }
            }
            // These casts are unchecked, so a state holding another type fails only where its
            // value is read with the wrong type.
            val tabsContent: @Composable LazyItemScope.() -> Unit = { RatingsTabsHeader(receivedRatings, sentRatings, selectedTabState as MutableState<Int>, ratingsState as MutableState<List<*>>) }
            item("tabs", content = tabsContent)
            // The tab value must be a Number. 1 selects sent, 0 selects received, and any other
            // value, for example 2, selects the pending rows.
            when ((selectedTabState.value as Number).toInt()) {
                1 -> if (sentRatings.isEmpty()) {
                    item("empty") { EmptyStateItem.sentItem(this, currentComposer, 0) }
                } else {
                    // RatingsMapper(0) maps each RatingDto to its id. ratingItemContent is given 1
                    // here and 0 for the received tab.
                    val keyOf = RatingsMapper(0)
                    val size = sentRatings.size
                    val key = IndexedKey(keyOf, 0, sentRatings)
                    val type = IndexAccessor(9, sentRatings)
                    val tabContent = ratingItemContent(sentRatings, jobState as MutableState<Map<String, ProfileDto>>, 1)
                    items(size, key, type, tabContent)
                }
                0 -> if (receivedRatings.isEmpty()) {
                    item("empty") { EmptyStateItem.receivedItem(this, currentComposer, 0) }
                } else {
                    val keyOf = RatingsMapper(0)
                    val size = receivedRatings.size
                    val key = IndexedKey(keyOf, 29, receivedRatings)
                    val type = IndexAccessor(8, receivedRatings)
                    val tabContent = ratingItemContent(receivedRatings, jobState as MutableState<Map<String, ProfileDto>>, 0)
                    items(size, key, type, tabContent)
                }
                else -> {
                    if ((ratingsState.value as List<*>).isEmpty()) {
                        item("empty") { EmptyStateItem.pendingItem(this, currentComposer, 0) }
                    } else {
                        val currentList = ratingsState.value as List<*>
                        // RatingsMapper(1) turns a pending row into jobId and revieweeId joined by
                        // a dash, so jobId 7 and revieweeId 3 give "7-3".
                        val keyOf = RatingsMapper(1)
                        val size = currentList.size
                        val key = IndexedKey(keyOf, 28, currentList)
                        val type = IndexAccessor(6, currentList)
                        val tabContent = TabContentItem(0, pendingState, currentList)
                        // The item index is forwarded with flags 0, so TabContentItem checks scope
                        // and index changes itself.
                        items(size, key, type) { tabContent(this, it, currentComposer, 0) }
                    }
                }
            }
        }
    }
}
