package app.myratings

import app.actions.ItemClickAction
import app.applications.PendingRatingRow
import app.address.search.FilterSelection
import app.address.search.HomeCategorySpec
import app.helpers.SegmentButton
import app.screens.PendingRatingRowCard
import app.util.stringResource

class TabContentItem(
    val kind: Int,
    val selectedTabState: U.d0_2<*>,
    val items: List<*>
) : Function4<androidx.compose.foundation.lazy.a_2, Int, U.m_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: androidx.compose.foundation.lazy.a_2, p2: Int, p3: U.m_2, p4: Int): Unit {
        // Fold whether the item scope and the index changed into the dirty mask.
        var dirty = p4
        // Bits 0x6 are filled only when the caller left them clear: 0x4 if h(p1) is true, else
        // 0x2.
        if (p4 and 0x6 == 0) dirty = p4 or if ((p3 as U.q_2).h(p1)) 0x4 else 0x2
        // Bits 0x30 get the same treatment for the index: 0x20 if f(p2) is true, else 0x10.
        if (p4 and 0x30 == 0) dirty = dirty or if ((p3 as U.q_2).f(p2)) 0x20 else 0x10
        val composer = p3 as U.q_2
        // The second argument is false only when dirty and 0x93 equals 0x92. For example, dirty
        // 0x12 gives true, and dirty 0x92 gives false.
        if (!composer.Q(dirty and 1, dirty and 0x93 != 0x92)) { composer.T(); return; }
        when (kind) {
            0 -> {
                // With kind 0, items must hold PendingRatingRow values, and p2 must be a valid
                // index.
                val row = items[p2] as PendingRatingRow
                composer.Z(568211450)
                composer.Z(-535858874)
                val changed = composer.h(row)
                var onClick = composer.N()
                // The click action is created again only when the row changed or nothing is stored yet.
                if (changed || onClick === U.l_2.a) {
                    onClick = ItemClickAction(6, row, selectedTabState, false)
                    composer.k0(onClick)
                }
                composer.q(false)
                PendingRatingRowCard(row, onClick as () -> Unit, composer, 0)
                composer.q(false)
            }
            else -> {
                // Any other kind needs HomeCategorySpec items, and selectedTabState must hold a
                // FilterSelection.
                val option = items[p2] as HomeCategorySpec
                composer.Z(-73755384)
                val label = stringResource(option.labelKey, composer)
                val state = selectedTabState
                // A button is marked selected when its id equals the stored categoryId.
                val selected = (state.value as FilterSelection).categoryId == option.id
                composer.Z(1106001776)
                val changed = composer.h(option)
                var onClick = composer.N()
                // The click action is reused under the same rule as the pending branch.
                if (changed || onClick === U.l_2.a) {
                    onClick = ItemClickAction(10, option, state, false)
                    composer.k0(onClick)
                }
                composer.q(false)
                SegmentButton(0, composer, onClick as () -> Unit, label, option.badge, selected)
                composer.q(false)
            }
        }
    }
}
