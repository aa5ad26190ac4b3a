/*
 * Raises `loadingFlag`, calls `AvailabilityService.deactivate`, then stores the current user's
 * latest availability in `resultState`. If `deactivate` throws, the fetch is skipped and
 * `resultState` keeps its old value. Other exceptions are printed, and `finally` always lowers the
 * flag.
 */
package app.home

import androidx.compose.runtime.MutableState
import app.applications.AvailabilityService
import io.miletec.app.data.dto.AvailabilityDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class AvailabilityFetchJob(val loadingFlag: MutableState<Boolean>, val resultState: MutableState<AvailabilityDto?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            HelperComposables.setFlagState(loadingFlag, true)
            AvailabilityService.deactivate()
            resultState.value = AvailabilityService.getLatestForCurrentUser()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the generic catch below does not absorb it.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        } finally { HelperComposables.setFlagState(loadingFlag, false) }
    }
}
