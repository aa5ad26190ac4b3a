/*
 * Moves the swipe offset by one drag delta at once, with no animation, clamped to a range set by
 * maxOffset and reset.
 */
package app.notifications.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class AnimateSwipeOffset(
    private val maxOffset: Float,
    private val reset: Boolean,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val startValue: Float
) {
    suspend fun run() {
        val minOffset = -maxOffset * 1.4f
        val maxOffsetLimit = if (reset) maxOffset else 0f
        // With maxOffset 100 the range is -140..0, or -140..100 with reset; -130 plus delta -20
        // snaps to -140.
        animatable.snapTo((animatable.value + startValue).coerceIn(minOffset, maxOffsetLimit))
    }
}
