package app.profile

import app.applications.ProfileRepository

/**
 * Exceptions from markProfileShared reach the caller uncaught.
 */
internal suspend fun warmUpJob() {
    ProfileRepository.markProfileShared()
}
