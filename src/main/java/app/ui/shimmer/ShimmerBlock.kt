/*
 * Draws a skeleton bar for placeholder content whose opacity pulses between half and full.
 */
package app.ui.shimmer

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import app.theme.AppColors

/** A pulsing placeholder bar of the given height, as wide as its parent. */
@Composable
fun ShimmerBlock(height: Dp, cornerRadius: Dp) {
    // One infinite transition animates alpha from 0.5 to 1 over 800 ms and then back, so one full
    // pulse takes 1.6 s.
    val alpha = rememberInfiniteTransition(label = "shimmer")
        .animateFloat(0.5f, 1f, infiniteRepeatable(tween(800), RepeatMode.Reverse), label = "shimmerAlpha")
    // Alpha is applied before the background, so the skeleton colour fades with it. Reading
    // alpha.value here recomposes the block on every animation frame.
    Box(
        Modifier.fillMaxWidth().height(height).alpha(alpha.value)
            .background(AppColors.skeleton, RoundedCornerShape(cornerRadius))
    )
}
