/*
 * Records whether push permission was granted as a tracked event, then registers the push token
 * only in the granted case.
 */
package app.startup

import app.applications.BackendService
import app.applications.JobRepository
import kotlinx.coroutines.CoroutineScope

class PushPermissionCoroutine(val granted: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The payload has one entry, result, set to granted or denied.
        val map = mapOf("result" to if (granted) "granted" else "denied")
        JobRepository.trackEvent("push_permission_result", map)
        if (granted) {
            BackendService.secondary.registerPushToken()
        }
    }
}
