package app.onboarding

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Draws a 90px wide shimmer band that moves across widthPx as progress goes from 0 to 1.
internal fun Modifier.gradientDrawWithContent(progress: Float, widthPx: Float) =
    this.drawWithContent {
        drawContent()
        // At progress 0 the band spans -90..0, just off the left edge; at 1 it spans
        // widthPx..widthPx+90, just off the right.
        val startX = (widthPx + 90f) * progress + -90f
        drawRect(
            Brush.horizontalGradient(
                listOf(
                    Color.Transparent,
                    Color.White.copy(alpha = 0.32f),
                    Color.Transparent
                ),
                startX = startX,
                endX = 90f + startX
            )
        )
    }
