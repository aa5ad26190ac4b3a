/*
 * Adds a ripple-free click that shrinks the element to 97 % while it is held and can add a tick
 * before the handler runs. One remembered interaction source drives both the press state and the
 * clickable.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

/** Click without ripple that shrinks the element a little while pressed; [haptic] adds a tick. */
fun Modifier.pressableClick(haptic: Boolean = false, enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val hapticFeedback = LocalHapticFeedback.current
    // A disabled element never shrinks, and passing null as the indication is what removes the
    // ripple.
    scale(if (pressed && enabled) 0.97f else 1f).clickable(interactionSource, null, enabled) {
        if (haptic) hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        onClick()
    }
}
