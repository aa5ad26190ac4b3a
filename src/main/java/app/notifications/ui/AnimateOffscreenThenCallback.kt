/*
 * Slides the shared offset to -2000 over 180 ms with no delay, then calls the finish callback.
 */
package app.notifications.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class AnimateOffscreenThenCallback(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val onFinished: () -> Unit
) {
    suspend fun run() {
        animatable.animateTo(-2000f, tween(180, 0))
        // animateTo suspends until the slide ends, so the callback never runs before it.
        onFinished()
    }
}
