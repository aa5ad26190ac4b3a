package app.onboarding

import io.miletec.app.data.service.AiService

/** Use case: gera bio via IA para o tipo skills_only (CPF com habilidades). */
class SkillsBioSubmitter(
    private val profile: OnboardingState
) {

    suspend fun submit(): Any? {
        // Skills are sent as one comma-separated string; an empty selection gives an empty string.
        return AiService.generateText(
            kind = "bio",
            context = mapOf(
                "name" to profile.fullName.trim(),
                "skills" to profile.selectedSkills.joinToString(", "),
                "location" to profile.location.trim(),
                "experience" to profile.personalBio.trim()
            )
        )
    }
}
