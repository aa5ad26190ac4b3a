package app.onboarding

import io.miletec.app.data.service.AiService

/** Use case: gera bio via IA para o tipo profile (empresa ou CPF com categoria). */
class BioWithProfileSubmitter(
    private val profile: OnboardingState,
    private val repository: OnboardingViewModel
) {

    suspend fun submit(): Any? {
        // Uses the company name and bio; a missing resolved category is sent as an empty string
        // instead of null.
        return AiService.generateText(
            kind = "bio",
            context = mapOf(
                "name" to profile.companyName.trim(),
                "category" to (repository.getResolvedCategory() ?: ""),
                "location" to profile.location.trim(),
                "experience" to profile.companyBio.trim()
            )
        )
    }
}
