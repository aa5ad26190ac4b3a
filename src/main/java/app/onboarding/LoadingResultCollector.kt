/*
 * Runs a suspending loader while the loading flag is true, then passes any non-blank result, cut
 * to limit characters, to onResult.
 */
package app.onboarding

import androidx.compose.runtime.MutableState

class LoadingResultCollector(
    private val isLoading: MutableState<Boolean>,
    private val block: suspend () -> String?,
    private val onResult: (String) -> Unit,
    private val limit: Int
) {
    suspend fun collect() {
        isLoading.value = true
        // A thrown exception becomes null, so a failure reports nothing but still clears the flag.
        val result = runCatching { block() }
            .getOrNull()
        if (!result.isNullOrBlank()) {
            onResult(result.take(limit))
        }
        isLoading.value = false
    }
}
