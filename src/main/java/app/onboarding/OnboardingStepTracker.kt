package app.onboarding

import app.analytics.Analytics

class OnboardingStepTracker(
    private val step: String
) {
    suspend fun trackStep() {
        // Each call logs one view, so repeated calls log repeated views.
        Analytics.track("onboarding_step_viewed", mapOf("step" to step))
    }
}
