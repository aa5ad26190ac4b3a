package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.applications.JobRepository
import app.applications.PendingRatingRow
import app.applications.ReviewRepository
import app.i18n.TranslationTable
import app.supabase.SupabaseHolder
import app.theme.AppColors
import io.github.jan.supabase.auth.auth
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.dto.RatingDto
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Runs [content] with the Composer of a compiled caller (the lazy-list item classes and the card
 * functions below, which are called with their Composer and changed flags).
 */
@Suppress("UNCHECKED_CAST")
fun composeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, changed)

/**
 * Loads my ratings: received (revealed), sent, pending, and the profiles of the other sides.
 * [pull] marks a pull-to-refresh, shown by [refreshing] instead of [loading].
 */
suspend fun refreshRatings(
    loading: MutableState<Boolean>,
    received: MutableState<List<RatingDto>>,
    sent: MutableState<List<RatingDto>>,
    pending: MutableState<List<PendingRatingRow>>,
    profiles: MutableState<Map<String, ProfileDto>>,
    refreshing: MutableState<Boolean>,
    pull: Boolean,
) {
    val me = SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id ?: return
    if (pull) refreshing.value = true else loading.value = true
    try {
        val r = ReviewRepository.fetchReviewsForReviewee(me)
        val s = ReviewRepository.fetchRatingsByReviewer(me)
        val p = ReviewRepository.fetchPendingReviews()
        val ids = (r.mapNotNull { it.reviewerId } + s.map { it.revieweeId }).distinct()
        profiles.value = if (ids.isEmpty()) emptyMap() else JobRepository.getProfileMapByIds(ids)
        received.value = r
        sent.value = s
        pending.value = p
    } finally {
        loading.value = false
        refreshing.value = false
    }
}

@Composable
internal fun Stars(score: Double, size: Int) {
    Text("★".repeat(score.roundToInt().coerceIn(0, 5)) + "☆".repeat(5 - score.roundToInt().coerceIn(0, 5)), color = AppColors.Star, fontSize = size.sp)
}

private val cardModifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp))

fun SummaryCard(avg: Double, count: Int, composer: Composer, changed: Int) = composeWith(composer, changed) {
    Column(cardModifier.background(AppColors.Card).padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(TranslationTable.translate("myratings.avgLabel"), color = AppColors.textMuted, fontSize = 13.sp)
        Text(if (count == 0) "–" else String.format(Locale.US, "%.1f", avg), color = AppColors.textStrong, fontSize = 40.sp, fontWeight = FontWeight.Bold)
        Stars(avg, 22)
        Text(
            if (count == 0) TranslationTable.translate("myratings.noneYet")
            else "$count " + TranslationTable.translate(if (count == 1) "myratings.ratingSingular" else "myratings.ratingPlural"),
            color = AppColors.textMuted,
            fontSize = 13.sp,
        )
    }
}

/** Bars for 5 down to 1 stars: how many of the [count] ratings round to each. */
fun DistributionCard(ratings: List<RatingDto>, count: Int, composer: Composer, changed: Int) = composeWith(composer, changed) {
    Column(cardModifier.background(AppColors.Card).padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(TranslationTable.translate("myratings.distribution"), color = AppColors.textStrong, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        for (star in 5 downTo 1) {
            val n = ratings.count { (it.overall ?: 0.0).roundToInt() == star }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("$star★", color = AppColors.textMuted, fontSize = 12.sp, modifier = Modifier.width(28.dp))
                Box(Modifier.weight(1f).height(8.dp).clip(RoundedCornerShape(4.dp)).background(AppColors.SurfaceVariant)) {
                    Box(Modifier.fillMaxWidth(if (count > 0) n.toFloat() / count else 0f).height(8.dp).background(AppColors.Star))
                }
                Text("$n", color = AppColors.textMuted, fontSize = 12.sp, textAlign = TextAlign.End, modifier = Modifier.width(28.dp))
            }
        }
    }
}

fun EmptyState(title: String, sub: String, composer: Composer, changed: Int) = composeWith(composer, changed) {
    Column(Modifier.fillMaxWidth().padding(vertical = 40.dp, horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, color = AppColors.textStrong, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
        Spacer(Modifier.height(6.dp))
        Text(sub, color = AppColors.textMuted, fontSize = 13.sp, textAlign = TextAlign.Center)
    }
}

/** A job whose other side I have yet to rate; a tap opens the rating sheet. */
fun PendingRatingRowCard(row: PendingRatingRow, onClick: () -> Unit, composer: Composer, changed: Int) = composeWith(composer, changed) {
    Row(cardModifier.background(AppColors.Card).clickable { onClick() }.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(String.format(TranslationTable.translate("myratings.rateName"), row.revieweeName), color = AppColors.textStrong, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(row.jobTitle, color = AppColors.textMuted, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Text("★", color = AppColors.Star, fontSize = 18.sp)
    }
}
