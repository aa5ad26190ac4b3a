/*
 * Forwards the filter key and the six mutable states unchanged to applyFilters, suspending until
 * that call returns.
 */
package app.job

import androidx.compose.runtime.MutableState
import app.ui.applyFilters

suspend fun FilterStateUpdater(key: String, valueA: MutableState<Set<String>>, valueB: MutableState<String>, valueC: MutableState<Int>, valueD: MutableState<Set<String>>, valueE: MutableState<Set<String>>, valueF: MutableState<Set<String>>) {
    applyFilters(key, valueA, valueB, valueC, valueD, valueE, valueF)
}
