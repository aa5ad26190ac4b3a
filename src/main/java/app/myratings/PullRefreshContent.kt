/*
 * Builds a Compose content lambda for a BoxScope that lays out a full-size LazyColumn with 12dp
 * gaps between items. The items come from RatingsLazyContent, which receives the pull offset, the
 * refresh count, four state holders and both rating lists. The remember call keeps that content
 * between recompositions until one of its keys changes.
 */
package app.myratings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.miletec.app.data.dto.RatingDto

fun pullRefreshContent(
    pullOffset: Double,
    refreshCount: Int,
    onRefresh: MutableState<*>,
    onLoaded: MutableState<*>,
    onError: MutableState<*>,
    onRetry: MutableState<*>,
    ratingsList: ArrayList<RatingDto>,
    profilesList: ArrayList<RatingDto>,
): @Composable BoxScope.() -> Unit = {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp, 60.dp, 16.dp, 40.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        // The list content is only rebuilt when the summary values or the lists change.
        content = remember(pullOffset, refreshCount, ratingsList, profilesList) {
            // The four MutableState holders are not keys, so the remembered content keeps the
            // holders captured first. ArrayList keys compare by equals, so a new list with the
            // same elements causes no rebuild, and neither does changing the same list in place.
            RatingsLazyContent(
                pullOffset,
                refreshCount,
                onRefresh,
                onLoaded,
                onError,
                onRetry,
                ratingsList,
                profilesList,
            )
        },
    )
}
