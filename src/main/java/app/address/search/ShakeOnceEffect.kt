/*
 * Plays a one-time hint: after 550ms it springs the offset out to -shakeDistance, holds for 780ms,
 * then springs it back to 0.
 */
package app.address.search

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/* Nudges the animatable out to -shakeDistance and back, once per process and at most twice per key overall. */
internal class ShakeOnceEffect(
    private val context: Context,
    private val prefKey: String,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val shakeDistance: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = context.getSharedPreferences("hf_prefs", 0)
        val seen = prefs.getInt(prefKey, 0)
        // The stored count is checked first, so a key already shown twice never enters the
        // in-memory set. The set blocks repeats within the process.
        if (seen >= 2 || !ShakeHints.shownKeys.add(prefKey)) {
            return
        }
        // The count is saved before the delays, so a run cancelled mid-animation still uses up one
        // of the two shows.
        prefs.edit().putInt(prefKey, seen + 1).apply()
        delay(550L)
        offsetAnimatable.animateTo(-shakeDistance, spring(dampingRatio = 0.72f))
        delay(780L)
        offsetAnimatable.animateTo(0f, spring(dampingRatio = 0.82f))
    }
}
