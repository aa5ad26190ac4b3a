/*
 * Centres a padded card on the full screen with a single text button whose label comes from
 * ButtonContent. Pressing the button calls onClose, which is left to hide the overlay.
 */
package app.ui.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.actions.ButtonContent

/** The card shown over the scrim; its button closes the overlay through [onClose]. */
@Composable
fun OverlayPanel(onClose: () -> Unit) {
    // fillMaxSize makes the box cover the whole overlay, so the card lands in its centre.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Card(Modifier.padding(24.dp)) {
            TextButton(onClick = onClose, modifier = Modifier.padding(8.dp), content = ButtonContent)
        }
    }
}
