/*
 * Plays a peek hint that springs the row left to -distance and back, shown at most twice per
 * preference key.
 */
package app.notifications.ui

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.delay

class SwipeHintAnimation(
    private val context: Context,
    private val prefKey: String,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val distance: Float
) {
    suspend fun play() {
        val prefs = context.getSharedPreferences("hf_prefs", Context.MODE_PRIVATE)
        val count = prefs.getInt(prefKey, 0)
        // The count sits under prefKey in hf_prefs; values 0 and 1 play the hint, 2 or more skip
        // it.
        if (count >= 2) return
        // The count is raised before the delays, so a hint cancelled mid-way still counts as
        // shown.
        prefs.edit().putInt(prefKey, count + 1).apply()
        delay(550L)
        offsetAnimatable.animateTo(-distance, spring(0.72f))
        delay(780L)
        offsetAnimatable.animateTo(0f, spring(0.82f))
    }
}
