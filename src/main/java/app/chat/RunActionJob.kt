package app.chat

import kotlinx.coroutines.CoroutineScope

/** Runs [action] once in the caller's scope. */
class RunActionJob(private val action: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        action()
    }
}
