/*
 * Starts a new polling coroutine each time the activity reaches resumed and cancels it when the
 * activity falls below resumed.
 */
package app.startup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import io.miletec.app.MainActivity
import kotlinx.coroutines.CoroutineScope

class ResumedLifecycleCoroutine(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, PollingCoroutine())
    }
}
