/*
 * Asks AiService for a "bio" text built from the current name, skills, location and bio states,
 * and writes the result back into bio, with loading set while the request runs.
 */
package app.profile

import androidx.compose.runtime.MutableState
import io.miletec.app.data.service.AiService

internal class GenerateBioAction(
    private val loading: MutableState<Boolean>,
    private val name: MutableState<String>,
    private val skills: MutableState<Set<String>>,
    private val location: MutableState<String>,
    private val bio: MutableState<String>,
) {
    suspend operator fun invoke() {
        loading.value = true
        val generated = runCatching {
            // Skills are joined with ", ", so {"paint", "tile"} becomes "paint, tile". The current
            // bio goes in as "experience".
            AiService.generateText(
                kind = "bio",
                context = mapOf(
                    "name" to name.value.trim(),
                    "skills" to skills.value.joinToString(", "),
                    "location" to location.value.trim(),
                    "experience" to bio.value.trim(),
                ),
            )
        }.getOrNull()
        // A failed call gives null, and a null or blank result leaves bio as it was.
        if (generated != null && generated.isNotBlank()) {
            // Keeps at most 280 characters, so a 300-character result loses its last 20.
            bio.value = generated.take(280)
        }
        loading.value = false
    }
}
