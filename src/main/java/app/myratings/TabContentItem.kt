/*
 * Draws one row of an indexed lazy list, chosen by kind: a pending rating card for kind 0,
 * otherwise a category segment button. It folds scope and index changes into a dirty mask and asks
 * the composer whether to run. It then reads items at the index and remembers a click action tied
 * to that row.
 */
package app.myratings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import app.actions.ItemClickAction
import app.applications.PendingRatingRow
import app.address.search.FilterSelection
import app.address.search.HomeCategorySpec
import app.helpers.SegmentButton
import app.screens.PendingRatingRowCard
import app.util.stringResource

class TabContentItem(
    val kind: Int,
    val selectedTabState: MutableState<*>,
    val items: List<*>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int): Unit {
        // Fold whether the item scope and the index changed into the dirty mask.
        var dirty = p4
        // The scope is compared only when the caller left bits 0x6 clear, as RatingsLazyContent
        // does by passing 0.
        if (p4 and 0x6 == 0) dirty = p4 or if (p3.changed(p1)) 0x4 else 0x2
        if (p4 and 0x30 == 0) dirty = dirty or if (p3.changed(p2)) 0x20 else 0x10
        val composer = p3
        // With p4 0 and neither scope nor index changed, dirty becomes 0x12. Then 0x12 and 0x93 is
        // 0x12, not 0x92, so shouldExecute gets true as its first argument.
        if (!composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 1)) { composer.skipToGroupEnd(); return; }
        when (kind) {
            0 -> {
                // p2 must be a valid index of items, and for kind 0 the element must be a
                // PendingRatingRow, or the cast fails. RatingsLazyContent passes its pendingState
                // as selectedTabState.
                val row = items[p2] as PendingRatingRow
                // Each startReplaceGroup must be closed by endReplaceGroup in reverse order. The
                // inner group holds only the remembered click action.
                composer.startReplaceGroup(568211450)
                composer.startReplaceGroup(-535858874)
                val changed = composer.changed(row)
                var onClick = composer.rememberedValue()
                // The click action is created again only when the row changed or nothing is stored yet.
                if (changed || onClick === Composer.Empty) {
                    onClick = ItemClickAction(6, row, selectedTabState, false)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                PendingRatingRowCard(row, onClick as () -> Unit, composer, 0)
                composer.endReplaceGroup()
            }
            else -> {
                val option = items[p2] as HomeCategorySpec
                composer.startReplaceGroup(-73755384)
                val label = stringResource(option.labelKey, composer)
                val state = selectedTabState
                // The state value must be a FilterSelection. The button is selected only when that
                // selection's category equals this option's id.
                val selected = (state.value as FilterSelection).category == option.id
                composer.startReplaceGroup(1106001776)
                val changed = composer.changed(option)
                var onClick = composer.rememberedValue()
                if (changed || onClick === Composer.Empty) {
                    onClick = ItemClickAction(10, option, state, false)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                SegmentButton(0, composer, onClick as () -> Unit, label, option.icon, selected)
                composer.endReplaceGroup()
            }
        }
    }
}
