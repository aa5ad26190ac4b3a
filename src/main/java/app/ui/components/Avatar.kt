/*
 * Draws a round avatar of the given size, showing the photo at the url or, when there is none, the
 * name's first letter on a light tint.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import coil3.compose.AsyncImage

/** Round photo, or the name's initial when there is no photo. */
@Composable
fun Avatar(url: String?, name: String, size: Dp) {
    // Clipping before the background keeps both the tint and the photo inside the circle.
    Box(
        Modifier.size(size).clip(CircleShape).background(AppColors.PrimaryLight),
        contentAlignment = Alignment.Center,
    ) {
        if (url.isNullOrBlank()) {
            // The letter is 40% of the avatar's size, so a 40 dp avatar gets a 16 sp initial; an
            // empty name shows nothing.
            Text(name.take(1).uppercase(), color = AppColors.Primary, fontSize = (size.value * 0.4f).sp, fontWeight = FontWeight.Bold)
        } else {
            // Crop fills the whole circle and cuts off what overflows; the name is the image's
            // content description.
            AsyncImage(url, name, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
    }
}
