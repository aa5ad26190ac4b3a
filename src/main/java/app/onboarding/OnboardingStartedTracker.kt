package app.onboarding

import app.analytics.Analytics

class OnboardingStartedTracker(
    private val isHelper: Boolean
) {
    suspend fun trackStarted() {
        // Any role other than helper is reported as employer.
        Analytics.track("onboarding_started", mapOf("role" to if (isHelper) "helper" else "employer"))
    }
}
