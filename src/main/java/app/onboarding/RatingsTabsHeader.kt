/*
 * Draws the ratings tab row as a lazy-list item, followed by an 8 dp gap.
 */
package app.onboarding

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.i18n.localizedString
import app.ratings.RatingsTabs

@Composable
fun LazyItemScope.RatingsTabsHeader(
    received: ArrayList<*>,
    sent: ArrayList<*>,
    selectedTab: MutableState<Int>,
    pending: MutableState<List<*>>
) {
    // Each tab is a label, a count and an index: received, sent and pending sizes with indexes 0,
    // 1 and 2, so three pending ratings show 3; a tap stores the tapped index in selectedTab.
    RatingsTabs(
        selectedTab.value,
        listOf(
            Triple(localizedString("myratings.received"), received.size, 0),
            Triple(localizedString("myratings.sent"), sent.size, 1),
            Triple(localizedString("myratings.pending"), pending.value.size, 2)
        ),
        { selectedTab.value = it }
    )
    Spacer(Modifier.height(8.dp))
}
