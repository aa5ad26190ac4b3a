/*
 * Renders one profile section, and kind selects the layout: 0 shows seals in a wrapping row, 1
 * shows tag chips, and any other value lists work history rows in a padded column. The items list
 * is cast per kind, so its elements must be SealSpec, String or WorkHistoryItem to match.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.TagChip
import app.components.WorkHistoryRow
import app.address.search.SealItem
import app.address.search.SealSpec
import app.seals.lazyNormalizer
import app.address.search.normalizeKey
import app.util.localizedString
import io.miletec.app.data.service.WorkHistoryItem

internal class HelperSectionContent(
    private val kind: Int,
    private val items: List<Any>
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Content() {
        when (kind) {
            0 -> FlowRow {
                // Only the first three specs are shown, and any extras are dropped.
                for (spec in items.take(3) as List<SealSpec>) {
                    SealItem(spec)
                }
            }
            1 -> FlowRow {
                for (raw in items as List<String>) {
                    // Known keys get a translated label, anything else is shown as is
                    val enummatch = lazyNormalizer.value[
                        normalizeKey(raw)
                    ]
                    val label = if (enummatch != null) localizedString(enummatch) else raw
                    TagChip(label)
                }
            }
            else -> Column(Modifier.padding(horizontal = 14.dp)) {
                items.forEachIndexed { index, wh ->
                    WorkHistoryRow(wh as WorkHistoryItem)
                    // Draws a divider only between rows, so with three items dividers follow
                    // indexes 0 and 1 but not the last.
                    if (index < items.lastIndex) {
                        SectionDivider()
                    }
                }
            }
        }
    }
}
