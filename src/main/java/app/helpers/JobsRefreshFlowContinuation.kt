/*
 * Makes the same loadResults call as jobsRefreshContinuation, but as a CoroutineScope extension,
 * so it can be called with a scope as receiver.
 */
package app.helpers

import androidx.compose.runtime.MutableState
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.jobsRefreshFlowContinuation(
    filterState1: Boolean,
    filterState2: MutableState<String>,
    filterState3: MutableState<Boolean>,
    filterState4: MutableState<String?>,
    filterState5: MutableState<List<HelperItem>>,
    filterState6: MutableState<List<JobDto>>,
    filterState7: MutableState<Boolean>,
    filterState8: MutableState<Map<String, ProfileDto>>,
) {
    // Any change to these arguments has to be mirrored in jobsRefreshContinuation to keep the two
    // refresh paths alike.
    loadResults(filterState1, filterState2, filterState3, filterState4, filterState5, filterState6, filterState7, filterState8, false)
}
