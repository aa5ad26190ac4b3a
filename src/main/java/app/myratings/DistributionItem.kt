/*
 * Draws the rating distribution row of the ratings list: a DistributionCard for the given ratings
 * and count, followed by an 8 dp spacer passed through composeWith.
 */
package app.myratings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.screens.composeWith
import app.screens.DistributionCard
import io.miletec.app.data.dto.RatingDto

class DistributionItem(
    val count: Int,
    val distribution: ArrayList<RatingDto>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int): Unit {
        // RatingsLazyContent calls this with flags 0. Since 0 and 0x11 is 0, not 16, that call
        // never skips.
        if (p3 and 0x11 == 16 && p2.skipping) { p2.skipToGroupEnd(); return; }
        DistributionCard(distribution, count, p2, 0)
        composeWith(p2, 0) { Spacer(Modifier.height(8.dp)) }
    }
}
