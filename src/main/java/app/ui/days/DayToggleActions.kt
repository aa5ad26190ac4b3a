package app.ui.days

import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics

/** The day picker's toggle: a day goes in or out of the set [state] holds, with a light tick. [kind] 5 is the only one called. */
class DayToggleActions(private val haptics: ShareHaptics, private val state: MutableState<*>, private val kind: Int) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(day: String) {
        val days = state as MutableState<Set<String>>
        days.value = if (day in days.value) days.value - day else days.value + day
        haptics.tickLight()
    }
}
