/*
 * Turns the shared animatable's current value into a horizontal pixel offset, rounded to the
 * nearest integer, with y always zero.
 */
package app.notifications.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class OffsetModifier(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val kind: Int
) : (Density) -> IntOffset {
    /**
     * The value is read on each call, so -37.6 becomes IntOffset(-38, 0).
     */
    override fun invoke(density: Density): IntOffset {
        return when (kind) {
            else -> IntOffset(animatable.value.roundToInt(), 0)
        }
    }
}
