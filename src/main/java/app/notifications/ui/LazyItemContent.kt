/*
 * Renders one list row chosen by kind: kind 0 shows the localized label for
 * notif.pendingRatingsHeader, and any other kind shows a 40 dp gap.
 */
package app.notifications.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util.StringResources

class LazyItemContent(private val kind: Int) {
    @Composable
    fun LazyItemScope.Content() {
        // Every non-zero kind falls to the spacer, so a new kind needs its own branch.
        when (kind) {
            0 -> SubtitleLabel(StringResources.localized("notif.pendingRatingsHeader"))
            else -> Spacer(Modifier.height(40.dp))
        }
    }
}
