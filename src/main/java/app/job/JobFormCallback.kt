/*
 * Turns one form input value into a state update plus a haptic tick, and serves as a (Any?) ->
 * Any? callback. kind picks the branch: 0 and 2 store the value as given, 1 clamps an Int to
 * 1..10, and every other kind toggles a String in the Set<String> held by selection. It returns
 * Unit on every branch.
 */
package app.job

import androidx.compose.runtime.MutableState
import app.address.search.HomeCategorySpec
import app.address.search.ShareHaptics
import app.profile.ApplyTab as JobFilterOption

// kind selects how the value updates the state and which haptic feedback is played
class JobFormCallback(
    private val callbacks: ShareHaptics,
    private val selection: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val spec = p1 as HomeCategorySpec
                selection.value = spec
                callbacks.tickLight()
            }
            1 -> {
                // Clamped, so 0 is stored as 1 and 15 as 10. A non-Int p1 throws
                // ClassCastException.
                selection.value = (p1 as Int).coerceIn(1, 10)
                callbacks.tickSecondary()
            }
            2 -> {
                val option = p1 as JobFilterOption
                selection.value = option
                callbacks.tickLight()
            }
            3 -> {
                val chip = p1 as String
                callbacks.tickSecondary()
                val set = selection.value as Set<String>
                // Toggle: a chip already in the set is removed, otherwise it is added. A new set
                // is assigned rather than the old one being mutated, so the state sees a changed
                // value.
                selection.value = if (set.contains(chip)) set - chip
                    else set + chip
            }
            4 -> {
                val id = p1 as String
                val set = selection.value as Set<String>
                selection.value = if (set.contains(id)) set - id
                    else set + id
                // Unlike kind 3, the tick here plays after the update.
                callbacks.tickLight()
            }
            else -> {
                val day = p1 as String
                val set = selection.value as Set<String>
                selection.value = if (set.contains(day)) set - day else set + day
                callbacks.tickLight()
            }
        }
        return Unit
    }
}
