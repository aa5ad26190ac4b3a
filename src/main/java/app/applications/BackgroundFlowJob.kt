package app.applications

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

private class BackgroundFlowJob {
    suspend fun run() {
        // Ao entrar no modo de claim, sai dele após 1 min.
        DeferredDeeplink.claiming.collectLatest { claiming ->
            if (claiming) {
                // collectLatest cancels this wait whenever claiming emits again, which restarts
                // the 60 s timer.
                delay(60_000)
                DeferredDeeplink.claimingFlag.value = false
            }
        }
    }
}
