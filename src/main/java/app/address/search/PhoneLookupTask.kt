/*
 * Runs one suggestion lookup for a typed query, writing the results, the dropdown visibility and a
 * loading flag into the caller's Compose state.
 */
package app.address.search

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import io.miletec.app.data.service.fetchPredictions

suspend fun phoneLookupTask(
    query: String,
    lastQuery: MutableState<String?>,
    results: MutableState<List<Any?>>,
    expanded: MutableState<Boolean>,
    loading: MutableState<Boolean>,
) {
    val q = query.trim()
    // The query is the value that was already picked: nothing to suggest.
    if (q == lastQuery.value?.trim()) {
        results.value = emptyList()
        expanded.value = false
        return
    }
    if (q.length < 2) {
        results.value = emptyList()
        expanded.value = false
        loading.value = false
        return
    }
    loading.value = true
    // Debounce typing before searching.
    delay(300)
    // The 300 ms delay only debounces when the caller cancels this call on newer input.
    // Predictions are then fetched on the IO dispatcher, and an empty result keeps the dropdown
    // closed.
    val found = withContext(Dispatchers.IO) {
        fetchPredictions(q)
    }
    results.value = found
    expanded.value = found.isNotEmpty()
    loading.value = false
}
