/*
 * Sends an onboarding_step_viewed event through JobRepository, carrying the given step name.
 */
package app.onboarding

import app.applications.JobRepository

class OnboardingStepTracker(
    private val step: String
) {
    suspend fun trackStep() {
        JobRepository.trackEvent("onboarding_step_viewed", mapOf("step" to step))
    }
}
