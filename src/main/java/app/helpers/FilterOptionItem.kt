/*
 * Renders one filter chip as a SectionHeader, picking its label and PresetChangeAction code from
 * variant. Labels come from translation keys or from values in the current FilterSelection. Each
 * click action is remembered against onChange and filters, so it is rebuilt only when either
 * changes.
 */
package app.helpers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.address.search.FilterSelection
import app.i18n.TranslationTable
import app.compose.PriceRangeFormatter
import app.compose.HashUtils
import app.icons.ratingIcon

class FilterOptionItem(private val onChange: (FilterSelection) -> Unit, private val filters: FilterSelection, private val variant: Int) {
    /**
     * Takes the same arguments as the primary constructor with filters first, letting callers pass
     * them in either order.
     */
    constructor(filters: FilterSelection, onChange: (FilterSelection) -> Unit, variant: Int) : this(onChange, filters, variant)

    @Composable operator fun LazyItemScope.invoke() {
        // Variants 0 through 5 map to action codes 1, 2, 5, 6, 7 and 9. Any other variant falls to
        // code 10.
        when (variant) {
            0 -> SectionHeader(TranslationTable.translate("v3.filters.noCar"), onClick = remember(onChange, filters) { PresetChangeAction(onChange, filters, 1) })
            1 -> SectionHeader(TranslationTable.translate("v3.filters.noEnglish"), onClick = remember(onChange, filters) { PresetChangeAction(onChange, filters, 2) })
            // "%.1f" uses the default locale, so a rating of 4.5 reads "4.5+" but may show a comma
            // decimal separator.
            2 -> SectionHeader(String.format("%.1f", filters.minRating) + "+", ratingIcon(), remember(onChange, filters) { PresetChangeAction(onChange, filters, 5) })
            3 -> {
                // Below a max of 200 a min–max range is shown; at 200 or above only the minimum
                // appears, with a per-hour suffix. Both values are truncated to whole dollars.
                val t = if (filters.maxPay < 200.0) PriceRangeFormatter.formatRange(filters.minPay.toInt(), filters.maxPay.toInt(), "$", "\u2013$") else HashUtils.formatWithSuffix(filters.minPay.toInt(), "$", "+/h")
                SectionHeader(t, onClick = remember(onChange, filters) { PresetChangeAction(onChange, filters, 6) })
            }
            4 -> SectionHeader(TranslationTable.translate("v3.filters.onlyPriced"), onClick = remember(onChange, filters) { PresetChangeAction(onChange, filters, 7) })
            5 -> SectionHeader(TranslationTable.translate("v3.filters.inApp"), onClick = remember(onChange, filters) { PresetChangeAction(onChange, filters, 9) })
            else -> SectionHeader(TranslationTable.translate("v3.filters.urgentOnly"), onClick = remember(onChange, filters) { PresetChangeAction(onChange, filters, 10) })
        }
    }
}
