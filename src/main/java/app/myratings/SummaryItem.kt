/*
 * Draws the top summary row of the ratings list: a SummaryCard with the average score and count,
 * followed by an 8 dp spacer passed through composeWith.
 */
package app.myratings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.screens.composeWith
import app.screens.SummaryCard

class SummaryItem(
    val averageScore: Double,
    val count: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int): Unit {
        // Flags 16 with a skipping composer skip the card; flags 0 or 17 always draw it.
        if (p3 and 0x11 == 16 && p2.skipping) { p2.skipToGroupEnd(); return; }
        SummaryCard(averageScore, count, p2, 0)
        composeWith(p2, 0) { Spacer(Modifier.height(8.dp)) }
    }
}
