/*
 * Sends an onboarding_started event through JobRepository, tagging the role as helper or employer.
 */
package app.onboarding

import app.applications.JobRepository

class OnboardingStartedTracker(
    private val isHelper: Boolean
) {
    suspend fun trackStarted() {
        JobRepository.trackEvent("onboarding_started", mapOf("role" to if (isHelper) "helper" else "employer"))
    }
}
