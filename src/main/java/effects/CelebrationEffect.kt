/*
 * Draws one confetti burst. A progress value animates from 0 to 1 over 900 ms, and 24 dots move
 * out from the centre and fade as it rises. After the animation ends, the canvas draws nothing.
 */
package effects

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/**
 * Dots take these colours in turn (index mod 4), so each colour appears six times.
 */
private val confettiColors = listOf(Color(0xFFF59E0B), Color(0xFF22C55E), Color(0xFF3B82F6), Color(0xFFEF4444))

/** A one-off confetti burst from the centre, over a square of sizeDp. */
@Composable
fun CelebrationEffect(sizeDp: Int) {
    // remember keeps the Animatable across recompositions, and LaunchedEffect(Unit) starts it
    // once, so the burst does not replay while the effect stays composed.
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) { progress.animateTo(1f, tween(durationMillis = 900)) }
    Canvas(modifier = Modifier.size(sizeDp.dp)) {
        val t = progress.value
        // At t = 1 every dot would be fully transparent, so drawing stops.
        if (t >= 1f) return@Canvas
        for (i in 0 until 24) {
            // Dots are 15 degrees apart. For example, at t = 0.5 on a 200 px square each dot sits
            // 50 px from the centre at alpha 0.5.
            val angle = i * (2 * Math.PI / 24)
            val r = t * size.minDimension / 2
            drawCircle(
                color = confettiColors[i % confettiColors.size].copy(alpha = 1f - t),
                radius = 4.dp.toPx(),
                center = Offset(center.x + (r * cos(angle)).toFloat(), center.y + (r * sin(angle)).toFloat()),
            )
        }
    }
}
