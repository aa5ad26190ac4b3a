/*
 * Loads the punctuality score and level for the active mode into the two states. If loading fails,
 * it falls back to score 100.0 and level 0, and it clears loading in both cases.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.links.ActiveMode
import app.links.ActiveModeManager

private class LoadScoreAction(
    private val loading: MutableState<Boolean>,
    private val scoreState: MutableState<Double>,
    private val levelState: MutableState<Int>,
) {
    suspend operator fun invoke() {
        loading.value = true
        val isHelper = ActiveModeManager.activeMode.value == ActiveMode.Helper
        val res = runCatching { loadPunctualityScore(isHelper) }.getOrDefault(100.0 to 0)
        scoreState.value = res.first
        levelState.value = res.second
        loading.value = false
    }
}
