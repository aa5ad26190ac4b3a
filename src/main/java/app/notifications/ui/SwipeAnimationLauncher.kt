/*
 * Drag callback that launches a new coroutine for each pointer event to snap the offset by that
 * event's delta through AnimateSwipeOffset.
 */
package app.notifications.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwipeAnimationLauncher(
    private val scope: CoroutineScope,
    private val distance: Float,
    private val animateOnSwipe: Boolean,
    private val animatable: Animatable<Float, AnimationVector1D>
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, delta: Float) {
        // The change is ignored; distance is the clamp limit, and animateOnSwipe true lets the row
        // move right up to distance.
        scope.launch { AnimateSwipeOffset(distance, animateOnSwipe, animatable, delta).run() }
    }
}
