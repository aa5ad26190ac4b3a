/*
 * Provides two building blocks for sheets: an accent-tinted icon beside its label, and a
 * full-width accent button for the sheet's main action. Both take their colours from AppColors.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** An icon and its label on one row. */
@Composable
fun BulletRow(icon: ImageVector, label: String) {
    // The icon and label sit 12 dp apart, centred on one line.
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The content description is null because the label beside the icon already carries the
        // meaning for accessibility.
        Icon(icon, null, Modifier.size(20.dp), tint = AppColors.Accent)
        Text(label, color = AppColors.TextPrimary, fontSize = 14.sp)
    }
}

/** The full-width main action of a sheet. */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit) {
    // The button is fixed at 52 dp high and stretched to the parent's width, so the text size
    // below does not change its height.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
    ) {
        Text(text, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}
