/*
 * Draws a square box of the given dp size holding the brand logo, either as a bare white icon
 * filling the box or as a white icon on a green circle. The enabled flag picks the variant, and
 * the caller's modifier gets the size applied on top.
 */
@file:JvmName("BrandLogoKt")

package app.address.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

val greenColor = Color(0.145f, 0.827f, 0.4f, 1f)

private val blueColor = Color(0.094f, 0.467f, 0.949f, 1f)

@Composable
fun BrandLogo(size: Float, enabled: Boolean = false, modifier: Modifier = Modifier) {
    Box(modifier = modifier.size(size.dp), contentAlignment = Alignment.Center) {
        // Enabled draws no circle, and the white icon takes the full box size.
        if (enabled) {
            Icon(
                painterResource(2131165420),
                "WhatsApp",
                Modifier.size(size.dp),
                Color.White
            )
        } else {
            // Green circle behind a smaller logo
            Box(
                Modifier
                    .size(size.dp)
                    .clip(CircleShape)
                    .background(greenColor)
            )
            // The icon is scaled to 58% of the circle so green shows around it; for example, a
            // size of 40 gives a 23.2 dp icon, centred by the outer Box.
            Icon(
                painterResource(2131165420),
                "WhatsApp",
                Modifier.size((0.58f * size).dp),
                Color.White
            )
        }
    }
}
