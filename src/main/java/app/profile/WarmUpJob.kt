package app.profile

import app.applications.ProfileRepository

/**
 * Exceptions from markProfileShared reach the caller uncaught.
 */
private suspend fun warmUpJob() {
    ProfileRepository.markProfileShared()
}
