/*
 * Holds two callable helpers for a filter screen and cannot be instantiated itself. LazyRowContent
 * emits one FilterRowItem per entry of the items state. KeyboardAction hands the current query to
 * HashUtils, then replaces the results state with HashUtils.history.
 */
package app.helpers

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import app.storage.HashUtils

class JobFilterActions private constructor() {

    internal class LazyRowContent(
        private val items: MutableState<List<Any>>,
        private val context: Context,
        private val results: MutableState<ArrayList<Any>>
    ) {
        operator fun invoke(scope: LazyListScope) {
            val bundle = items.value
            // Each FilterRowItem receives both the results and the items states along with its
            // entry.
            scope.items(bundle) { item -> FilterRowItem(item, context, results, items) }
        }
    }

    internal class KeyboardAction(
        private val query: MutableState<String>,
        private val context: Context,
        private val results: MutableState<ArrayList<Any>>
    ) {
        operator fun invoke(scope: KeyboardActionScope) {
            HashUtils.showInfo(context, query.value)
            // Assigning a new value, rather than mutating the existing list, is what notifies
            // readers of the MutableState.
            results.value = HashUtils.history(context)
        }
    }
}
