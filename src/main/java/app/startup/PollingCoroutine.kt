package app.startup

import app.applications.ProfileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PollingCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Refreshes the last-seen mark once a minute, starting after the first minute
        delay(60000L)
        // Loops until the surrounding coroutine is cancelled; each delay is a cancellation point.
        while (true) {
            ProfileRepository.touchLastSeen()
            delay(60000L)
        }
    }
}
