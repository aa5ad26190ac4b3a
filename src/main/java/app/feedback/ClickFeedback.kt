/*
 * Wraps the composition's haptic service so a tap gives a light text-handle-move pulse.
 */
package app.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

/** The tick a tap gives. */
class ClickFeedback(private val haptic: HapticFeedback) {
    fun perform() = haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
}

@Composable
fun rememberClickFeedback(): ClickFeedback {
    val haptic = LocalHapticFeedback.current
    // The wrapper is keyed on the haptic instance, so a new instance from the composition local
    // gets a new wrapper.
    return remember(haptic) { ClickFeedback(haptic) }
}
