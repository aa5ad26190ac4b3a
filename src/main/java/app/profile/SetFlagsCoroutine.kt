package app.profile

import app.address.search.PayBenchmarkLoader
import app.address.search.PendingAppsLoader

// Runs both loaders in turn and raises the matching flag after each one.
class SetFlagsCoroutine(
    val loadedFlag: U.d0_2<Boolean>,
    val savedFlag: U.d0_2<Boolean>,
) : suspend (C6.D_2) -> Unit {
    /**
     * Each flag is set only after its load returns, and a throw leaves later flags untouched.
     */
    override suspend fun invoke(scope: C6.D_2) {
        PayBenchmarkLoader.load()
        loadedFlag.value = true
        PendingAppsLoader.load()
        savedFlag.value = true
    }
}
