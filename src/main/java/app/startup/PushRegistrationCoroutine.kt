/*
 * Registers the push token through the secondary backend service and does no other work.
 */
package app.startup

import app.applications.BackendService
import kotlinx.coroutines.CoroutineScope

class PushRegistrationCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BackendService.secondary.registerPushToken()
    }
}
