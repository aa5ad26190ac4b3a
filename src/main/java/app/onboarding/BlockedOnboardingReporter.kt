package app.onboarding

import app.applications.JobRepository

/** Use case: relata bloqueio de onboarding uma unica vez por passo + motivo. */
class BlockedOnboardingReporter(
    private val reason: String?,
    private val step: String,
    private val seenKeys: MutableSet<String>
) {
    suspend fun report() {
        // A null reason means nothing is blocked, so no event is sent.
        val r = reason ?: return
        val key = "$step|$r"
        // add returns false for a step|reason pair already seen, so each pair is tracked once.
        if (seenKeys.add(key)) {
            JobRepository.trackEvent(
                "onboarding_blocked",
                mapOf("step" to step, "reason" to r)
            )
        }
    }
}
