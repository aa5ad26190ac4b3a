/*
 * Animates the pager one page forward from its current page.
 */
package app.onboarding

import androidx.compose.foundation.pager.PagerState

suspend fun NextIndexCoroutine(pagerState: PagerState) {
    val next = pagerState.currentPage + 1
    pagerState.animateScrollToPage(next)
}
