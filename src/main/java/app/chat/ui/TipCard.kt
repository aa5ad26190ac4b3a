/*
 * Shows one employer tip in a card with its title, body and up to two text buttons. The action
 * button appears only when the tip has a cta label; it and the dismiss button each build an
 * ActionHandler on tap and invoke it at once.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.i18n.tr
import app.seldazo.EmployerTip
import app.ui.actions.ActionHandler

/** An employer tip: title, body, its button when it has one, and "dismiss" (hidden a week, for good after 3). */
@Composable
fun TipCard(tip: EmployerTip, onClick: () -> Unit, modifier: Modifier) {
    // Captured during composition so the dismiss handler built on click can use it.
    val context = LocalContext.current
    Card(modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(tip.title, fontWeight = FontWeight.Bold)
            Text(tip.body)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The button shows only when cta is non-null; the handler receives the tip and
                // onClick.
                if (tip.cta != null) TextButton(onClick = { ActionHandler(tip, 24, onClick)() }) { Text(tip.cta) }
                // Dismiss builds its handler from the context and the tip, not from onClick.
                TextButton(onClick = { ActionHandler(context, 15, tip)() }) { Text(tr("common.dismiss")) }
            }
        }
    }
}
