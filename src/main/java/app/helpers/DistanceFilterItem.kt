/*
 * Shows a distance filter as a header labelled in whole miles, whose click runs a
 * PresetChangeAction with code 8.
 */
package app.helpers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.address.search.FilterSelection

class DistanceFilterItem(private val distance: Double, private val onChange: (FilterSelection) -> Unit, private val filters: FilterSelection) {
    @Composable operator fun LazyItemScope.invoke() {
        // toInt truncates, so 12.9 shows as "12 mi". remember rebuilds the action only when
        // onChange or filters change.
        SectionHeader("${distance.toInt()} mi", onClick = remember(onChange, filters) { PresetChangeAction(onChange, filters, 8) })
    }
}
