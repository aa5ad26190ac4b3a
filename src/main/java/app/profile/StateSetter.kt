/*
 * Implements many one-argument callbacks as one class. The constructor fixes a case index and a
 * target state, and each call casts its argument to the type that case expects. Most cases then
 * write the argument into the state, while a few read the state instead. Cases 17 to 28 and the
 * fallback copy the current FilterSelection and change one field. A wrong argument type or stored
 * value fails with a ClassCastException.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import app.address.search.FilterSelection
import app.address.search.getCategories
import app.links.LinkEvent
import io.github.jan.supabase.auth.user.UserUpdateBuilder

/**
 * Shared setter lambda; [caseIndex] picks which update is applied to [state].
 */
class StateSetter(val caseIndex: Int, val state: MutableState<Any?>) : (Any?) -> Unit {
    override operator fun invoke(p0: Any?) {
        // Any index outside 0 to 28, negative ones included, falls through to the else branch and
        // sets urgentOnly.
        when (caseIndex) {
            // For example, "(555) 123-4567" becomes "5551234567", and empty input gives an empty
            // string.
            0 -> {
                // Keep only the digits of the input.
                state.value = (p0 as String).filter { it.isDigit() }
            }
            // localPositionOf with Offset.Zero maps the element's top-left corner into its
            // parent's space, and without a parent the result is 0. Case 3 repeats this.
            1 -> {
                // Vertical offset of the element within its parent.
                val coordinates = p0 as LayoutCoordinates
                state.value = (coordinates.parentLayoutCoordinates?.localPositionOf(coordinates, Offset.Zero) ?: Offset.Zero).y
            }
            2 -> {
                state.value = p0 as String
            }
            3 -> {
                // Vertical offset of the element within its parent.
                val coordinates = p0 as LayoutCoordinates
                state.value = (coordinates.parentLayoutCoordinates?.localPositionOf(coordinates, Offset.Zero) ?: Offset.Zero).y
            }
            4 -> {
                state.value = p0 as String
            }
            5 -> {
                state.value = (p0 as String).uppercase()
            }
            6 -> {
                state.value = (p0 as String).trim()
            }
            // Reads rather than writes the state: the stored text, lowercased, becomes the email
            // on the user update builder.
            7 -> {
                (p0 as UserUpdateBuilder).email = (state.value as String).lowercase()
            }
            8 -> {
                state.value = p0 as String
            }
            9 -> {
                state.value = p0 as Int
            }
            10 -> {
                state.value = p0 as String
            }
            11 -> {
                state.value = p0 as String
            }
            12 -> {
                state.value = p0 as String
            }
            13 -> {
                state.value = p0 as FilterSelection
            }
            // Fills a lazy list with one all-categories chip followed by one chip per category
            // from getCategories, each given the same state.
            14 -> {
                val scope = p0 as LazyListScope
                scope.item {
                    AllCategoriesChip(state)
                }
                scope.items(getCategories()) { category ->
                    CategoryChip(category, state)
                }
            }
            15 -> {
                state.value = p0 as FilterSelection
            }
            // The event itself is unused, and each call raises the stored count by one.
            16 -> {
                p0 as LinkEvent
                state.value = (state.value as Int) + 1
            }
            // For example, with category "a" selected, passing "a" stores null and passing "b"
            // stores "b".
            17 -> {
                // Selecting the already selected category clears it.
                val id = p0 as String
                val selection = state.value as FilterSelection
                state.value = selection.copy(category = if (selection.category == id) null else id)
            }
            // The nullable argument lets null be stored in maxDistanceMi.
            18 -> {
                val selection = state.value as FilterSelection
                state.value = selection.copy(maxDistanceMi = p0 as Double?)
            }
            // For example, min 30 with max 20 gives min 30 and max 30, while min 10 with max 20
            // leaves max at 20.
            19 -> {
                // Raising the minimum pushes the maximum up with it.
                val value = (p0 as Float).toDouble()
                val selection = state.value as FilterSelection
                state.value = selection.copy(minPay = value, maxPay = maxOf(selection.maxPay, value))
            }
            // For example, max 10 with min 15 gives min 10 and max 10.
            20 -> {
                // Lowering the maximum pulls the minimum down with it.
                val value = (p0 as Float).toDouble()
                val selection = state.value as FilterSelection
                state.value = selection.copy(minPay = minOf(selection.minPay, value), maxPay = value)
            }
            // Sets only the minimum, and the maximum is not adjusted here.
            21 -> {
                val selection = state.value as FilterSelection
                state.value = selection.copy(minPay = (p0 as Float).toDouble())
            }
            22 -> {
                val selection = state.value as FilterSelection
                state.value = selection.copy(noEnglishRequired = p0 as Boolean)
            }
            23 -> {
                val selection = state.value as FilterSelection
                state.value = selection.copy(minRating = p0 as Double?)
            }
            24 -> {
                val selection = state.value as FilterSelection
                state.value = selection.copy(postedKey = p0 as String?)
            }
            25 -> {
                val selection = state.value as FilterSelection
                state.value = selection.copy(whenKey = p0 as String?)
            }
            26 -> {
                val selection = state.value as FilterSelection
                state.value = selection.copy(inAppOnly = p0 as Boolean)
            }
            27 -> {
                val selection = state.value as FilterSelection
                state.value = selection.copy(noCarRequired = p0 as Boolean)
            }
            28 -> {
                val selection = state.value as FilterSelection
                state.value = selection.copy(includeUnpriced = p0 as Boolean)
            }
            else -> {
                val selection = state.value as FilterSelection
                state.value = selection.copy(urgentOnly = p0 as Boolean)
            }
        }
    }
}
