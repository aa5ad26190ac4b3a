/*
 * Frames a section as a rounded, bordered card with an accent icon and a semibold title above
 * whatever content the caller supplies.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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

/** A bordered section: an icon and a title over its content. */
@Composable
fun titledRowDefault(title: String, icon: ImageVector, content: @Composable () -> Unit) {
    // The background and border share the 14 dp shape, so the fill stays inside the outline.
    // Padding comes last, so it insets the content within the border.
    Column(
        Modifier.fillMaxWidth().background(AppColors.surface, RoundedCornerShape(14.dp))
            .border(1.dp, AppColors.border, RoundedCornerShape(14.dp)).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The header row holds the icon and title 8 dp apart.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(icon, null, Modifier.size(18.dp), tint = AppColors.accent)
            Text(title, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, fontSize = 15.sp)
        }
        // Each element the content emits becomes a child of the column and gets the same 10 dp
        // spacing as the header.
        content()
    }
}
