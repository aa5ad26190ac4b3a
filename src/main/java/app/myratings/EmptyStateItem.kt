/*
 * Shows the empty message for one ratings tab, choosing the title and subtitle string keys by
 * kind. RatingsLazyContent places the three shared instances under its "empty" key.
 */
package app.myratings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.screens.EmptyState
import app.util.stringResource

class EmptyStateItem(val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Kind 0 uses the received keys and 1 uses the sent keys. Any other value, such as 2, uses the
     * pending keys.
     */
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int): Unit = when (kind) {
        // Each branch skips only when the masked flags equal 16 and the composer is skipping;
        // otherwise it draws.
        0 -> { if (p3 and 0x11 == 16 && p2.skipping) p2.skipToGroupEnd() else EmptyState(stringResource("myratings.empty.receivedTitle", p2), stringResource("myratings.empty.receivedSub", p2), p2, 0) }
        1 -> { if (p3 and 0x11 == 16 && p2.skipping) p2.skipToGroupEnd() else EmptyState(stringResource("myratings.empty.sentTitle", p2), stringResource("myratings.empty.sentSub", p2), p2, 0) }
        else -> { if (p3 and 0x11 == 16 && p2.skipping) p2.skipToGroupEnd() else EmptyState(stringResource("myratings.empty.pendingTitle", p2), stringResource("myratings.empty.pendingSub", p2), p2, 0) }
    }

    companion object {
        @JvmField
        val receivedItem = EmptyStateItem(0)
        @JvmField
        val sentItem = EmptyStateItem(1)
        @JvmField
        val pendingItem = EmptyStateItem(2)
    }
}
