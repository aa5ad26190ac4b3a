/*
 * Draws a small rounded version label. Highlighted labels use the soft accent background and
 * accent text; the others use the card background and secondary text.
 */
package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** A version label; the highlighted one is the version on offer. */
@Composable
fun VersionChip(text: String, highlighted: Boolean) {
    // Clip comes before background, so the fill is rounded, and padding comes last so the text
    // sits inside the fill.
    Text(
        text = text,
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(if (highlighted) AppColors.accentSoft else AppColors.cardBackground)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        color = if (highlighted) AppColors.accent else AppColors.textSecondary,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
