package app.address.search

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Runs [action] and then lowers the busy flag [busy], even when the action fails (StartJobAction mode 0). */
class GuardedActionCoroutine(
    private val action: suspend () -> Unit,
    private val busy: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            action()
        } finally {
            busy.value = false
        }
    }
}

/** Runs [action] and then resets the busy flag [busy] (StartJobAction mode 1). */
class ResetBusyFlag(
    private val action: suspend () -> Unit,
    private val busy: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        action()
        busy.value = false
    }
}
