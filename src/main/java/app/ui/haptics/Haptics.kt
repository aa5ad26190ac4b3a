/*
 * Builds the app's ShareHaptics from the composition's haptic feedback and the system vibrator.
 */
package app.ui.haptics

import android.content.Context
import android.os.Vibrator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import app.address.search.ShareHaptics

/**
 * The object is recreated only when the haptic feedback instance changes. The vibrator is null if
 * the system service is not a Vibrator.
 */
@Composable
fun rememberHaptics(): ShareHaptics {
    val feedback = LocalHapticFeedback.current
    val context = LocalContext.current
    return remember(feedback) {
        ShareHaptics(feedback, context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)
    }
}
