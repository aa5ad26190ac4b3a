// Stand-in for a renamed library class: the Compose runtime's top-level helpers in compiled form
// (U.c_2.C = androidx.compose.runtime.updateChangedFlags, which Kotlin sources can't name: it is
// internal there; the same bit arithmetic over the 3-bit $changed slots).
@file:JvmName("c_2")

package U

private const val LOW_BITS = 0x12492492 // bit 0 of each 3-bit slot, above the force bit
private const val HIGH_BITS = LOW_BITS shl 1

fun C(flags: Int): Int {
    val low = flags and LOW_BITS
    val high = flags and HIGH_BITS
    return (flags and (LOW_BITS or HIGH_BITS).inv()) or (low or (high shr 1)) or ((low shl 1) and high)
}

fun updateChangedFlags(flags: Int): Int = C(flags)
