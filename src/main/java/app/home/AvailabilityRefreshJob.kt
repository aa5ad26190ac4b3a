/*
 * Mirrors `AvailabilityFetchJob` but calls `reactivate`. The catch covers every `Exception`,
 * cancellation included, and drops it silently. On any failure `resultState` keeps its previous
 * value, and `finally` lowers the flag in every case.
 */
package app.home

import androidx.compose.runtime.MutableState
import app.applications.AvailabilityService
import io.miletec.app.data.dto.AvailabilityDto
import kotlinx.coroutines.CoroutineScope

class AvailabilityRefreshJob(val loadingFlag: MutableState<Boolean>, val resultState: MutableState<AvailabilityDto?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            HelperComposables.setFlagState(loadingFlag, true)
            AvailabilityService.reactivate()
            resultState.value = AvailabilityService.getLatestForCurrentUser()
        } catch (e: Exception) {
        } finally { HelperComposables.setFlagState(loadingFlag, false) }
    }
}
