package app.ratings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.i18n.TranslationTable
import app.screens.Stars
import app.theme.AppColors
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.dto.RatingDto

/** One rating: the other side's name, the overall stars, the comment and the day it was sent. */
@Composable
fun RatingCard(rating: RatingDto, profile: ProfileDto?) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(AppColors.Card).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                profile?.fullName ?: profile?.companyName ?: TranslationTable.translate("review.someone"),
                color = AppColors.textStrong, fontSize = 15.sp, fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f),
            )
            Stars(rating.overall ?: 0.0, 16)
        }
        rating.comment?.let { Text(it, color = AppColors.bodyText, fontSize = 14.sp) }
        rating.submitted_at?.let {
            Text(TranslationTable.translate("myratings.ratedOn") + " " + it.take(10), color = AppColors.textMuted, fontSize = 12.sp)
        }
        // A sent rating stays hidden until the other side rates too (or 14 days pass).
        if (rating.revealedAt == null) {
            Text(TranslationTable.translate("myratings.awaitingCounterpart"), color = AppColors.Warning, fontSize = 12.sp)
        }
    }
}

/** The received / sent / pending tabs: (label, count, index) each; a tap hands the index on. */
@Composable
fun RatingsTabs(selected: Int, tabs: List<Triple<String, Int, Int>>, onSelect: (Int) -> Unit) {
    Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(AppColors.SurfaceVariant).padding(4.dp)) {
        for ((label, count, index) in tabs) {
            val on = index == selected
            Text(
                "$label ($count)",
                color = if (on) AppColors.onAccentColor else AppColors.textMuted,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f).clip(RoundedCornerShape(10.dp))
                    .background(if (on) AppColors.Primary else AppColors.SurfaceVariant)
                    .clickable { onSelect(index) }
                    .padding(vertical = 8.dp),
            )
        }
    }
}
