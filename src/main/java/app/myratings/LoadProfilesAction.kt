/*
 * Reloads ratings by calling refreshRatings with all the shared state holders and a false last
 * argument, but only when ctx holds no row and loading is false.
 */
package app.myratings

import androidx.compose.runtime.MutableState
import app.applications.PendingRatingRow
import app.screens.refreshRatings
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.dto.RatingDto

suspend fun loadProfilesAction(
    ctx: MutableState<PendingRatingRow?>,
    loading: MutableState<Boolean>,
    received: MutableState<List<RatingDto>>,
    sent: MutableState<List<RatingDto>>,
    pending: MutableState<List<PendingRatingRow>>,
    profiles: MutableState<Map<String, ProfileDto>>,
    refreshing: MutableState<Boolean>,
) {
    // Only reload when no rating is pending and no load is already running.
    if (ctx.value == null) {
        if (!loading.value) {
            // The same loading holder that was just checked is passed on, so refreshRatings sees
            // and can change that flag.
            refreshRatings(loading, received, sent, pending, profiles, refreshing, false)
        }
    }
}
