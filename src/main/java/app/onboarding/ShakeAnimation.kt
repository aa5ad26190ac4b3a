/*
 * Plays a one-time nudge on a category grid. It scrolls the grid 48px forward and back, then runs
 * a one-second progress sweep from 0 to 1, and finally parks the animatable at -0.25.
 */
package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState

class ShakeAnimation(
    private val shakeTarget: LazyGridState,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val busyFlag: MutableState<Boolean>
) {
    // Runs only once: the flag is set here and never cleared.
    suspend fun shake() {
        if (busyFlag.value) return
        busyFlag.value = true
        // Failures during the scrolls are swallowed, so the progress sweep still runs.
        runCatching {
            shakeTarget.animateScrollBy(48f, tween(500))
            shakeTarget.animateScrollBy(-48f, tween(500))
        }
        offsetAnimatable.snapTo(0f)
        offsetAnimatable.animateTo(1f, tween(1000))
        offsetAnimatable.snapTo(-0.25f)
    }
}
