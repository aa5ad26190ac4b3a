/*
 * Small pieces of a public profile: a tag pill and one row of a helper's work history. Both only
 * read what they are given and keep no state.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import io.miletec.app.data.service.WorkHistoryItem

/** One tag of a public profile, as a small pill. */
@Composable
fun TagChip(label: String) {
    // The padding before the background spaces the pills apart outside the tinted shape. The
    // padding after it is the pill's own inner room.
    Text(
        label,
        modifier = Modifier.padding(end = 6.dp, bottom = 6.dp).background(AppColors.accentSoft, CircleShape)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = AppColors.accent,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/** One job of a helper's work history: title, date and the rating left for it. */
@Composable
fun WorkHistoryRow(item: WorkHistoryItem) {
    Column(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        Row {
            // The title falls back to the category, then to empty text. It takes the spare width,
            // which pushes the rating to the right edge.
            Text(item.title ?: item.category.orEmpty(), modifier = Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            // The rating shows only when the row says it has one and a value is present. It is
            // shown to one decimal, so 3.96 appears as ★ 4.0.
            if (item.has_rating && item.rating != null) Text("★ %.1f".format(item.rating), color = AppColors.textPrimary, fontSize = 13.sp)
        }
        // Only the first ten characters of the stored timestamp are shown. For a timestamp that
        // starts year-month-day, that is just the date.
        item.worked_at?.let { Text(it.take(10), color = AppColors.textMuted, fontSize = 12.sp) }
        // Blank comments are hidden. The reviewer's name follows after a dash only when it is
        // present.
        item.comment?.takeIf { it.isNotBlank() }?.let { Text("“$it”" + (item.reviewer_name?.let { n -> " — $n" } ?: ""), color = AppColors.textMuted, fontSize = 12.sp) }
    }
}
