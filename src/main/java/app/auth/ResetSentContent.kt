/*
 * Draws the confirmation banner for a sent password-reset e-mail: one full-width row with a small
 * icon and localized text, both in the success colour, on a rounded, lightly tinted, outlined
 * background. The content is an extension on AnimatedVisibilityScope, so it can only be called
 * inside an AnimatedVisibility block, which animates its appearance.
 */
package app.auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.IconCache
import app.theme.AppColors
import app.util.StringResources

/**
 * Success message shown after a password-reset email is sent.
 */
internal object ResetSentContent {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Row(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                .background(AppColors.success.copy(alpha = 0.1f)).border(1.dp, AppColors.success.copy(alpha = 0.3f), RoundedCornerShape(12.dp)).padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(IconCache.resetSentIcon(), null, Modifier.size(14.dp), tint = AppColors.success)
            Text(StringResources.localized("auth.resetSent"), color = AppColors.success, fontSize = 13.sp)
        }
    }
}
