/*
 * A String callback that stores the message in errorState and clears both payload states to null.
 * Selectors 0, 1 and any other value perform the same three writes.
 */
package app.job

import androidx.compose.runtime.MutableState

/**
 * Holds three caller-owned states that the updater only writes and never reads.
 */
internal class TextStateUpdater(
    private val errorState: MutableState<String?>,
    private val payloadState: MutableState<String?>,
    private val payloadUpdate: MutableState<String?>,
    private val selector: Int,
) : (String) -> Unit {
    override fun invoke(message: String) {
        when (selector) {
            0 -> {
                errorState.value = message
                payloadState.value = null
                payloadUpdate.value = null
            }
            1 -> {
                errorState.value = message
                payloadState.value = null
                payloadUpdate.value = null
            }
            else -> {
                errorState.value = message
                payloadState.value = null
                payloadUpdate.value = null
            }
        }
    }
}
