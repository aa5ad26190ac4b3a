package app.ui.state

import androidx.compose.runtime.MutableState

/** Writes each value it receives into [state]; [kind] names the field it was made for. */
class StateValueSetter(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
