/*
 * Refreshes the profile's last-seen mark once per run.
 */
package app.startup

import app.applications.ProfileRepository
import kotlinx.coroutines.CoroutineScope

class TokenRefreshCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ProfileRepository.touchLastSeen()
    }
}
