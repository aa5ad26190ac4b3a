/*
 * Coroutine body that only calls ProfileRepository.markProfileShared and does not use its scope.
 */
package app.home

import kotlinx.coroutines.CoroutineScope

class SuspendInitCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        app.applications.ProfileRepository.markProfileShared()
    }
}
