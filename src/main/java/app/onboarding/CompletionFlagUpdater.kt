package app.onboarding

import androidx.compose.runtime.MutableState
import app.links.ActiveMode

/** Use case: dispara submit e marca o estado de conclusao em sucesso. */
class CompletionFlagUpdater(
    private val repository: OnboardingViewModel,
    private val source: ActiveMode,
    private val completionState: MutableState<Boolean>
) {
    suspend fun update() {
        // The flag is set only when submit succeeds; a failed submit leaves it as it was.
        if (repository.submit(source)) {
            completionState.value = true
        }
    }
}
