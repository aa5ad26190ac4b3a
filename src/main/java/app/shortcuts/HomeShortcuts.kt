/*
 * Two small home-screen pieces. One is a card with a message and two text buttons whose taps go
 * straight to the caller's callbacks; the other is a row with the translated quick-actions
 * heading. Neither holds state.
 */
package app.shortcuts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.i18n.tr

/** Asks for a city; the second callback adds it, the third dismisses the card. */
@Composable
fun CityNudgeCard(text: String, onAdd: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    Card(modifier) {
        Column(Modifier.padding(16.dp)) {
            Text(text)
            Row {
                // The button label comes from its fixed key; the caller's text is only the message
                // above.
                TextButton(onClick = onAdd) { Text(tr("home.cityNudge.cta")) }
                TextButton(onClick = onDismiss) { Text(tr("common.later")) }
            }
        }
    }
}

/** The helper's shortcuts. */
@Composable
fun HelperQuickActions(modifier: Modifier = Modifier) {
    Row(modifier) {
        Text(tr("home.quickActions"))
    }
}
