/*
 * Sends a text generation request built from the company form fields and writes the reply into the
 * notes field. A saving flag stays raised while the request runs.
 */
package app.profile

import androidx.compose.runtime.MutableState
import io.miletec.app.data.service.AiService
import kotlinx.coroutines.CoroutineScope

class SaveCompanyAction(
    private val savingState: MutableState<Boolean>,
    private val companyState: MutableState<String>,
    private val categoriesState: MutableState<Set<String>>,
    private val locationState: MutableState<String>,
    private val notesState: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        savingState.value = true
        // runCatching turns any thrown failure into null, so the line that clears the saving flag
        // is still reached.
        val s = runCatching {
            val company = companyState.value
            val categories = categoriesState.value
            val location = locationState.value
            val notes = notesState.value
            // Categories are joined with a comma and a space, so a set of a and b is sent as "a,
            // b". Company, location and notes are trimmed first. A 300-character reply is cut to
            // its first 280 characters.
            AiService.generateText("company", mapOf("company" to company.trim(), "category" to categories.joinToString(", "), "location" to location.trim(), "notes" to notes.trim()))
        }.getOrNull()
        // A failed or blank reply leaves the notes unchanged
        if (s != null && !s.isBlank()) notesState.value = s.take(280)
        savingState.value = false
    }
}
