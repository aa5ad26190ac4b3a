package app.helpers

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Makes the same loadResults call as jobsRefreshContinuation, always with the final flag false.
 */
suspend fun CoroutineScope.jobsRefreshFlowContinuation(
    filterState1: Boolean,
    filterState2: MutableState<Any?>,
    filterState3: MutableState<Any?>,
    filterState4: MutableState<Any?>,
    filterState5: MutableState<Any?>,
    filterState6: MutableState<Any?>,
    filterState7: MutableState<Any?>,
    filterState8: MutableState<Any?>,
) {
    loadResults(filterState1, filterState2, filterState3, filterState4, filterState5, filterState6, filterState7, filterState8, false)
}
