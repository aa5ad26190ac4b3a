/*
 * Returns an item lambda for a lazy list that takes the rating at the given index and shows it in
 * a RatingCard, with a profile looked up in the shared map.
 */
package app.myratings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ratings.RatingCard
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.dto.RatingDto

// Variant 0 shows the reviewer's profile, any other variant the reviewee's.
fun ratingItemContent(
    ratings: java.util.ArrayList<RatingDto>,
    profiles: MutableState<Map<String, ProfileDto>>,
    variant: Int
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val r = ratings[index]
    when (variant) {
        0 -> {
            // A null reviewerId gives a null profile without looking in the map.
            val p = r.reviewerId?.let { profiles.value[it] }
            RatingCard(r, p)
        }
        else -> {
            // A revieweeId with no entry in the map gives a null profile.
            val p = profiles.value[r.revieweeId]
            RatingCard(r, p)
        }
    }
}
