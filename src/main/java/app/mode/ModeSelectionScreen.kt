package app.mode

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import app.links.ActiveMode

/**
 * The helper/employer choice as the home shell shows it: a saved choice confirms, back closes.
 * [activeMode] is the mode in use while the choice shows.
 */
@Composable
fun ModeSelectionScreen(activeMode: ActiveMode, onConfirm: () -> Unit, onClose: () -> Unit) {
    BackHandler { onClose() }
    app.onboarding.ModeSelectionScreen(onChosen = { onConfirm() })
}
