/*
 * Shows the punctuality card, with its title, description and full-width continue button all taken
 * from translation keys. The button's tap goes to the caller's onClick.
 */
@file:JvmName("PunctualityUi")

package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.i18n.tr
import app.theme.AppColors

/** The punctuality card with its one action. */
@Composable
fun ReminderSetupCard(onClick: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(tr("punct.title"), color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(tr("punct.description"), color = AppColors.TextSecondary, fontSize = 13.sp)
            // The card itself is not clickable; only this button runs onClick.
            Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(tr("common.continue")) }
        }
    }
}
