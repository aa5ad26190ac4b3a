package app.onboarding

import app.applications.JobRepository

/** Use case: relata conclusao de um passo do onboarding. */
class OnboardingStepReporter(
    private val step: String
) {
    suspend fun report() {
        // Sent on every call, with no deduplication of repeated steps.
        JobRepository.trackEvent(
            "onboarding_step_done",
            mapOf("step" to step)
        )
    }
}
