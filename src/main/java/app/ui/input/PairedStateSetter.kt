package app.ui.input

import androidx.compose.runtime.MutableState

/** Writes the chosen pay mode into [state]; "negotiable" also clears the amount in [paired]. */
class PairedStateSetter(
    private val state: MutableState<Any?>,
    private val paired: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
        if (value == "negotiable") paired.value = ""
    }
}
