/*
 * Draws one full-height highlight band inside a BoxWithConstraints. The band is 35% of the
 * available width and filled with a horizontal gradient that goes from transparent to 75% white
 * and back, and it is shifted right by contentAlpha times the width.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ConstrainedBoxContent(val contentAlpha: Float) {
    @Composable
    fun BoxWithConstraintsScope.Content() {
        Box(
            modifier = Modifier.fillMaxHeight()
                    .width(maxWidth * 0.35f)
                .offset(x = maxWidth * contentAlpha)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            Color.Transparent,
                            Color.White.copy(alpha = 0.75f),
                            Color.Transparent
                        )
                    )
                )
        )
    }
}
