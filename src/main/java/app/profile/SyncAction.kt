/*
 * A suspend block that asks ProfileRepository to mark the profile as shared; the scope argument is
 * not used.
 */
package app.profile

import app.applications.ProfileRepository
import kotlinx.coroutines.CoroutineScope

internal class SyncAction : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ProfileRepository.markProfileShared()
    }
}
