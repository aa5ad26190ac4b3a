package app.profile

import androidx.compose.foundation.lazy.LazyListState

/** Holds the help list's scroll position so a caller can bring a section's row into view. */
class MessageListStore(private val listState: LazyListState) {
    suspend fun scrollTo(index: Int) {
        listState.animateScrollToItem(index)
    }
}
