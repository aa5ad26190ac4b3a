/*
 * Plays a one-shot celebration sequence on two caller-supplied Animatable values, then records
 * under seenKey in SharedPreferences that it ran. Each animateTo suspends until its animation
 * finishes, so the steps run strictly in order and the preference write happens only after the
 * whole sequence. If the calling coroutine is cancelled partway, the remaining steps and the write
 * do not run.
 */
package app.address.search

import android.content.SharedPreferences
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

private class CelebrationAnimation(enabled: Boolean, scale: Animatable<Float, AnimationVector1D>, alpha: Animatable<Float, AnimationVector1D>, userId: String?, prefs: SharedPreferences, seenKey: String) {
    val enabled: Boolean

    val scale: Animatable<Float, AnimationVector1D>

    val alpha: Animatable<Float, AnimationVector1D>

    val userId: String?

    val prefs: SharedPreferences

    val seenKey: String

    init {
        this.enabled = enabled
        this.scale = scale
        this.alpha = alpha
        this.userId = userId
        this.prefs = prefs
        this.seenKey = seenKey
    }

    /**
     * Scale springs to 1 (damping 0.55, stiffness 1500). Alpha rises to 0.6 over 600 ms and fades
     * to 0 over 800 ms. After a 400 ms pause, scale overshoots to 1.15 and settles back at 1.
     */
    suspend fun play() {
        // When disabled, returns before any animation and without writing the flag.
        if (!this.enabled) return
        this.scale.animateTo(1.0f, spring(0.55f, 1500.0f))
        this.alpha.animateTo(0.6f, tween(600))
        this.alpha.animateTo(0.0f, tween(800))
        delay(400L)
        this.scale.animateTo(1.15f, spring(0.6f))
        this.scale.animateTo(1.0f, spring(0.78f))
        // Remember that the celebration was shown, only for a signed-in user.
        if (this.userId != null) {
            this.prefs.edit().putBoolean(this.seenKey, true).apply()
        }
    }
}
