package app.address.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** An entry shown as pending for a moment (cleared by delayedEntryClear). */
class PendingEntry(val id: String)

object PendingEntryStore {
    val cache: MutableState<PendingEntry?> = mutableStateOf(null)
}
