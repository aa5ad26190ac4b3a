/*
 * Renders one row of a lazy list in one of two modes, chosen by the constructor used: a job card
 * or a search-history chip. Both modes keep the backing list, the profile map state and the
 * latitude state. The fifth slot holds a longitude state in mode 0 and a Context in mode 1, so
 * invoke casts it according to the mode. Invoke is called once per item with its index. It looks
 * up that element and builds either a card with employer data and distance, or a clickable chip
 * whose click action is remembered per entry.
 */
package app.helpers

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.Icon
import androidx.compose.material.Text
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import app.jobactions.JobAction
import app.seals.JobCard
import app.theme.AppColors
import app.geo.distanceKm

/**
 * The mode number must match what currentLngOrContext holds, and the public constructors are the
 * only way to build an instance, so they keep that pairing.
 */
class JobListItemContent private constructor(
    private val modeState: Int,
    private val jobsState: List<*>,
    private val profilesState: MutableState<*>,
    private val currentLat: MutableState<*>,
    // mode 0: longitude state; mode 1: Context
    private val currentLngOrContext: Any?,
) {
    // mode 0: job cards
    constructor(
        jobs: List<*>,
        profilesState: MutableState<*>,
        currentLat: MutableState<*>,
        currentLng: MutableState<*>,
    ) : this(0, jobs, profilesState, currentLat, currentLng)

    // mode 1: history entries shown as clickable chips
    constructor(
        entries: List<*>,
        context: Context,
        profilesState: MutableState<*>,
        currentLat: MutableState<*>,
    ) : this(1, entries, profilesState, currentLat, context)

    @Composable
    operator fun invoke(
        content1: LazyItemScope,
        content2: Int,
    ) {
        // Any mode other than 0 takes the chip branch.
        when (modeState) {
            0 -> {
                val job = jobsState[content2] as JobDto
                // Profiles are keyed by employer id; a job whose employer is absent from the map
                // gets a null profile, so name, rating and rating count become null and the
                // verified flag false.
                val profile = (profilesState.value as Map<*, *>)[job.employer_id] as ProfileDto?
                val employerName = profile?.companyName ?: profile?.fullName
                // Reading these states during composition makes the card recompose when the user's
                // position changes; either coordinate may be null, and both go to distanceKm as
                // they are.
                val userLat = currentLat.value as Double?
                val userLng = (currentLngOrContext as MutableState<*>).value as Double?
                val distKm = distanceKm(userLat, userLng, job.latitude, job.longitude)

                // Remembered per job, so the same click action is reused across recompositions
                // until the row shows a different job.
                val onJobClick = remember(job) { JobAction(job, 4) }
                JobCard(
                    job,
                    onJobClick,
                    employerName,
                    profile?.rating,
                    profile?.ratingCount,
                    profile?.idVerified == true,
                    distKm,
                )
            }
            else -> {
                val tip = jobsState[content2] as String
                val context = currentLngOrContext as Context
                val onTipClick = remember(tip, context) { SearchLoadAction(tip, context, profilesState, currentLat, 0) }
                Row(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(AppColors.surface, RectangleShape)
                        .border(1.dp, AppColors.border, CircleShape)
                        .clickable(onClick = onTipClick)
                        .padding(horizontal = 12.dp, vertical = 7.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Filled.History, null, modifier = Modifier.size(13.dp), tint = AppColors.primary)
                    Text(tip, color = AppColors.secondary, fontSize = 13.sp, fontWeight = FontWeight.Medium, maxLines = 1)
                }
            }
        }
    }
}
