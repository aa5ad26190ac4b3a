/*
 * Draws filter options inside a column, with the layout chosen by kind. Kind 0 shows three
 * equal-width selectable rows. Each row is marked selected by comparing the shared state's string
 * to a fixed value. Any other kind shows a day picker over a set held in the same state. Every
 * option's action object is built from the view model, the shared state and a numeric code, and is
 * remembered per view model.
 */
package app.ui.availability

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.onboarding.OnboardingActions
import app.ui.components.SelectableTextRow
import app.availability.ui.dayPicker
import app.ui.days.DayToggleActions
import app.address.search.ShareHaptics
import app.util.StringResources

internal class FilterOptionsContent(
    private val viewModel: ShareHaptics,
    private val selectedFilter: MutableState<*>,
    private val kind: Int
) {
    @Composable
    public operator fun invoke(scope: ColumnScope) {
        // Only 0 selects the three-row layout; every other value falls through to the day picker.
        when (kind) {
            // "When" filter: today / tomorrow / recurring
            0 -> {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    val l0 = StringResources.localized("filters.when.today")
                    val v0 = (selectedFilter.value as String) == "today"
                    // Keying remember on viewModel keeps the same action instance across
                    // recompositions until viewModel changes. Each row gets its own code: 10, 11
                    // or 12.
                    val opt0 = remember(viewModel) { OnboardingActions(viewModel, selectedFilter, 10) }
                    // weight(1f) on all three rows splits the width equally, with 8.dp gaps
                    // between them.
                    SelectableTextRow(Modifier.weight(1f), opt0, l0, v0)
                    val l1 = StringResources.localized("filters.when.tomorrow")
                    val v1 = (selectedFilter.value as String) == "tomorrow"
                    val opt1 = remember(viewModel) { OnboardingActions(viewModel, selectedFilter, 11) }
                    SelectableTextRow(Modifier.weight(1f), opt1, l1, v1)
                    val l2 = StringResources.localized("avail.recurring")
                    val v2 = (selectedFilter.value as String) == "recurring"
                    val opt2 = remember(viewModel) { OnboardingActions(viewModel, selectedFilter, 12) }
                    SelectableTextRow(Modifier.weight(1f), opt2, l2, v2)
                }
            }
            // Day-of-week selection
            else -> {
                val days = selectedFilter.value as Set<String>
                // The picker receives the current day set and a remembered DayToggleActions built
                // with code 5.
                dayPicker(days, remember(viewModel) { DayToggleActions(viewModel, selectedFilter, 5) })
            }
        }
    }
}
