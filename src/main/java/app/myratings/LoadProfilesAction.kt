package app.myratings

import androidx.compose.runtime.MutableState
import app.applications.PendingRatingRow
import app.ratings.loadRatings
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CoroutineScope

suspend fun loadProfilesAction(
    ctx: MutableState<PendingRatingRow?>,
    loading: MutableState<Boolean>,
    errorEvent: MutableState<PendingRatingRow?>,
    profiles: MutableState<Map<String, ProfileDto>>,
    reviewsError: MutableState<String?>,
    haptics: MutableState<Boolean>,
    reviewScope: MutableState<CoroutineScope>,
) {
    // Only reload when no rating is pending and no load is already running.
    if (ctx.value == null) {
        if (!loading.value) {
            // Both flags are read once before the call. Nothing here sets loading, so this
            // function does not stop a second call from starting another load.
            loadRatings(loading, errorEvent, profiles, reviewsError, haptics, reviewScope, false)
        }
    }
}
