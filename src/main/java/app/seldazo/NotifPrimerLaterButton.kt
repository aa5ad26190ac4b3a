/*
 * Composable row content showing the notification primer's localized "later" label as 14sp,
 * medium-weight muted text. Its RowScope receiver matches the content slot of Material buttons.
 */
package app.seldazo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.util.StringResources

internal val NotifPrimerLaterButton: @Composable RowScope.() -> Unit = {
    Text(
        text = StringResources.localized("notifPrimer.later"),
        color = AppColors.mutedText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )
}
