// Stand-in for a renamed library class: the `sp` extensions of androidx.compose.ui.unit in compiled
// form (O.g_2.M(Int), O.g_2.L(Double)), giving the TextUnit's packed Long (unit type sp in bits
// 32-39, the float in the low 32), as Q.H3_2 takes it.
@file:JvmName("g_2")

package O

fun M(value: Int): Long = L(value.toDouble())

fun L(value: Double): Long = 0x100000000L or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
