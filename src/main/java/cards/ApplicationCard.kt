/*
 * Draws a full-width action row of an icon and a label, greyed out and untappable while disabled.
 */
package cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.AppColors

object ApplicationCard {
    /** An action row: [icon] and [label]; a tap runs [onClick] while [enabled]. */
    @JvmStatic
    @Composable
    fun iconActionRow(icon: ImageVector, label: String, enabled: Boolean = true, onClick: () -> Unit) {
        // clickable comes before padding, so taps land on the whole row, its vertical padding
        // included. With enabled false the row ignores taps, though it stays visible.
        Row(Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // Both the icon and the label switch to the muted colour when disabled. The icon gets
            // a null content description, so the label alone names the action.
            Icon(icon, null, Modifier.size(20.dp), tint = if (enabled) AppColors.Primary else AppColors.muted)
            Text(label, Modifier.padding(start = 12.dp), color = if (enabled) AppColors.textPrimary else AppColors.muted)
        }
    }
}
