/*
 * Holds two small shared pieces: an uppercase pill label and a square image drawn from a resource.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** A small rounded label above a dialog's title. */
@Composable
fun EyebrowChip(text: String) {
    // Clip comes before background, so the soft accent fill takes the pill shape, and padding
    // comes last so the text sits inside it. With 50 percent corners both ends are fully round.
    // The text is shown in capitals, e.g. "new" shows as NEW.
    Text(
        text = text.uppercase(),
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(AppColors.accentSoft)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = AppColors.accent,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** A drawable of the app's resources at a square size in dp. */
@Composable
fun ResourceImage(resId: Int, sizeDp: Int) {
    // The content description is null, so accessibility services skip the image. resId must name a
    // drawable that painterResource can load.
    Image(painterResource(resId), null, Modifier.size(sizeDp.dp))
}
