/*
 * Renders a category or time filter chip as a SectionHeader, with variant choosing both how value
 * is labelled and the PresetChangeAction code (0, 3 or 4).
 */
package app.helpers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.address.search.FilterSelection
import app.address.search.getCategories
import app.i18n.TranslationTable

class WhenFilterItem(private val value: String, private val onChange: (FilterSelection) -> Unit, private val filters: FilterSelection, private val variant: Int) {
    @Composable operator fun LazyItemScope.invoke() {
        when (variant) {
            // Variant 0 treats value as a category id and shows its translated label. An unknown
            // id falls back to the raw value.
            0 -> SectionHeader(getCategories().find { it.id == value }?.let {
                TranslationTable.translate(it.labelKey)
            } ?: value, onClick = remember(onChange, filters) { PresetChangeAction(onChange, filters, 0) })
            1 -> {
                // Week, tomorrow and today are translated; any other value is shown unchanged.
                val t = when (value) {
                    "week" -> TranslationTable.translate("filters.when.week")
                    "tomorrow" -> TranslationTable.translate("filters.when.tomorrow")
                    "today" -> TranslationTable.translate("filters.when.today")
                    else -> value
                }
                SectionHeader(t, onClick = remember(onChange, filters) { PresetChangeAction(onChange, filters, 3) })
            }
            else -> {
                // Unlike variant 1, this branch translates only today and week, so "tomorrow"
                // appears untranslated.
                val t2 = if (value == "today") {
                    TranslationTable.translate("filters.when.today")
                } else {
                    val t3 = value
                    if (t3 == "week") TranslationTable.translate("filters.when.week") else t3
                }
                SectionHeader(t2, onClick = remember(onChange, filters) { PresetChangeAction(onChange, filters, 4) })
            }
        }
    }
}
