package app.actions

import androidx.compose.runtime.MutableState
import app.address.search.FilterSelection
import app.address.search.HomeCategorySpec

/**
 * A list row's tap. Kind 6 stores the tapped pending rating in [state] (the rating sheet opens for
 * it); kind 10 makes the tapped category the filter's category.
 */
class ItemClickAction(val kind: Int, val item: Any?, val state: MutableState<*>, val flag: Boolean) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            6 -> (state as MutableState<Any?>).value = item
            else -> {
                val s = state as MutableState<FilterSelection>
                s.value = s.value.copy(category = (item as HomeCategorySpec).id)
            }
        }
    }
}
