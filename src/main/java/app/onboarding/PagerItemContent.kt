/*
 * Pager page content that draws the Screen for each page through DocumentIcons.
 */
package app.onboarding

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer

class PagerItemContent(
    private val items: List<Screen>
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: PagerScope,
        page: Int,
        composer: Composer,
        marker: Int
    ) {
        // Pager page count must not exceed items.size, else this indexing throws.
        val seed = items[page]
        DocumentIcons(seed, composer, 0)
    }
}
