package app.profile

import androidx.compose.runtime.MutableState
import app.address.search.PayBenchmarkLoader
import app.address.search.PendingAppsLoader
import kotlinx.coroutines.CoroutineScope

// Runs both loaders in turn and raises the matching flag after each one.
class SetFlagsCoroutine(
    val loadedFlag: MutableState<Boolean>,
    val savedFlag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each flag is set only after its load returns, and a throw leaves later flags untouched.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        PayBenchmarkLoader.loadBenchmarks()
        loadedFlag.value = true
        PendingAppsLoader.loadPendingApplications()
        savedFlag.value = true
    }
}
