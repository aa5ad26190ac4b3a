/*
 * Claims any pending deferred deeplink for the activity whenever this object is launched as a
 * coroutine body.
 */
package app.startup

import app.applications.DeferredDeeplink
import io.miletec.app.MainActivity
import kotlinx.coroutines.CoroutineScope

class StartupCoroutine(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DeferredDeeplink.claimPendingDeeplink(activity)
    }
}
