package app.address.search

/**
 * Single-argument callback that writes into [state].
 *
 * [mode] selects the behaviour: most modes store the text verbatim, mode 5 keeps
 * only its digits before storing, mode 7 stores the focus flag, and any other mode
 * returns an offset whose y is taken from [state].
 */
class FieldValueSetter(
    val state: U.d0_2<Any?>,
    val mode: Int,
) : h5.k_2<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0, 1, 2, 3, 4, 6, 8 -> {
                state.value = value as String
                return S4.B_2.a
            }
            5 -> {
                val text = value as String
                val digits = buildString { for (c in text) if (c.isDigit()) append(c) }
                // Non-digits are removed before n0(4, ...) runs, so "12-3a4" reaches it as "1234".
                state.value = y6.q_2.n0(4, digits)
                return S4.B_2.a
            }
            7 -> {
                val focusState = value as l0.r_2
                state.value = (focusState as l0.s_2).a()
                return S4.B_2.a
            }
            else -> {
                // Packs x = 0 into the high 32 bits and the state's value as y into the low 32 bits.
                val packed = (0L shl 32) or ((state.value as Number).toFloat().toInt().toLong() and 0xffffffffL)
                return c1.j_2(packed)
            }
        }
    }
}
