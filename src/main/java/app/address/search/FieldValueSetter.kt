package app.address.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.IntOffset

/**
 * Single-argument callback that writes into [state].
 *
 * [mode] selects the behaviour: most modes store the text verbatim, mode 5 keeps
 * only its digits before storing, mode 7 stores the focus flag, and any other mode
 * returns an offset whose y is taken from [state].
 */
class FieldValueSetter(
    val state: MutableState<Any?>,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0, 1, 2, 3, 4, 6, 8 -> {
                state.value = value as String
                return Unit
            }
            5 -> {
                val text = value as String
                val digits = buildString { for (c in text) if (c.isDigit()) append(c) }
                // Non-digits are removed before n0(4, ...) runs, so "12-3a4" reaches it as "1234".
                state.value = digits.take(4)
                return Unit
            }
            7 -> {
                val focusState = value as FocusState
                state.value = focusState.isFocused
                return Unit
            }
            else -> {
                // Packs x = 0 into the high 32 bits and the state's value as y into the low 32 bits.
                val packed = (0L shl 32) or ((state.value as Number).toFloat().toInt().toLong() and 0xffffffffL)
                return IntOffset((packed shr 32).toInt(), packed.toInt())
            }
        }
    }
}
