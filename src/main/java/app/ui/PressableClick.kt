/*
 * A click modifier with no ripple that scales the element to 96 percent while pressed. One
 * interaction source feeds both the press tracking and the click.
 */
package app.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale

/** Click without ripple that shrinks the element a little while it is pressed. */
fun Modifier.pressableClick(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    // When disabled the target stays at 1, so a press never shrinks the element. Changes animate
    // rather than jump.
    val scale by animateFloatAsState(if (pressed && enabled) 0.96f else 1f, label = "pressScale")
    scale(scale).clickable(interaction, indication = null, enabled = enabled, onClick = onClick)
}
