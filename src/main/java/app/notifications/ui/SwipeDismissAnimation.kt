/*
 * Settles a released swipe by testing the offset against thresholds: far left dismisses,
 * moderately left holds open at -distance, far right may reset, and anything else springs back to
 * zero.
 */
package app.notifications.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

class SwipeDismissAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val dismissThreshold: Float,
    private val onDismissed: () -> Unit,
    private val resetThreshold: Float,
    private val distance: Float,
    private val allowReset: Boolean,
    private val onReset: () -> Unit
) {
    suspend fun run() {
        // Checked top to bottom: with dismissThreshold 300 and resetThreshold 80, -350 dismisses,
        // -150 opens to -distance, and 120 resets only when allowReset is true.
        when {
            animatable.value < -dismissThreshold -> {
                animatable.animateTo(-2000f, tween(180, 0))
                onDismissed()
            }
            animatable.value < -resetThreshold ->
                animatable.animateTo(-distance, spring(0.78f))
            // Without allowReset, a right swipe past the threshold springs back to zero and calls
            // no callback.
            allowReset && animatable.value > resetThreshold -> {
                animatable.animateTo(0f, spring(0.8f))
                onReset()
            }
            else ->
                animatable.animateTo(0f, spring(0.78f))
        }
    }
}
