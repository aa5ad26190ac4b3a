package app.myratings

import androidx.compose.runtime.MutableState
import app.applications.PendingRatingRow
import app.screens.refreshRatings
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.dto.RatingDto

/** Calls [refreshRatings] with its flag set to false. */
suspend fun reloadRatings(
    loading: MutableState<Boolean>,
    received: MutableState<List<RatingDto>>,
    sent: MutableState<List<RatingDto>>,
    pending: MutableState<List<PendingRatingRow>>,
    profiles: MutableState<Map<String, ProfileDto>>,
    refreshing: MutableState<Boolean>
) = refreshRatings(loading, received, sent, pending, profiles, refreshing, false)
