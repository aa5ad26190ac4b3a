/*
 * Draws a profile's verification list one row at a time, with a thin divider that callers place
 * between rows. Each row shows an icon, a label and a translated confirmed or pending status.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.i18n.TranslationTable
import app.theme.AppColors

/** One verification of a profile: icon, label and whether it is confirmed or pending. */
@Composable
fun ProfileRow(icon: ImageVector, label: String, verified: Boolean) {
    Row(
        Modifier.fillMaxWidth().padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = AppColors.textMuted)
        Text(label, modifier = Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 14.sp)
        // The one verified flag picks both the text key and its colour: confirmed in the success
        // colour, pending in the muted one. This keeps the wording and colour in step.
        Text(
            TranslationTable.translate(if (verified) "userprof.verifConfirmed" else "userprof.verifPending"),
            color = if (verified) AppColors.success else AppColors.textMuted,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/** The line between two verification rows. */
@Composable
fun RowDivider() {
    // Unlike StatDivider it has no start inset, so it runs the full width at 0.5 dp.
    HorizontalDivider(thickness = 0.5.dp, color = AppColors.border)
}
