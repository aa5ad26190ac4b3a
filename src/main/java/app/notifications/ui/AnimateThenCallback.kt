/*
 * Springs the shared offset back to zero with damping ratio 0.8, then runs the callback once the
 * spring settles.
 */
package app.notifications.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

class AnimateThenCallback(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val onFinished: () -> Unit
) {
    suspend fun run() {
        animatable.animateTo(0f, spring(0.8f))
        onFinished()
    }
}
