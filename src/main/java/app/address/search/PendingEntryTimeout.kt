/*
 * Waits 2.6 seconds, then clears PendingEntryStore.cache only if it still holds an entry whose id
 * matches the one read from cacheState beforehand.
 */
package app.address.search

import kotlinx.coroutines.delay

internal suspend fun delayedEntryClear(cacheState: androidx.compose.runtime.MutableState<PendingEntry?>) {
    val snapshot = cacheState.value ?: return
    delay(2600)

    // 지연 후 동일한 엔트리만 삭제
    PendingEntryStore.cache.value?.let { current ->
        if (current.id == snapshot.id) {
            PendingEntryStore.cache.value = null
        }
    }
}
