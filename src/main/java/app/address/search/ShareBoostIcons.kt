package app.address.search

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** The icons of the share-boost buttons: WhatsApp logo, share (white) and copy (accent). */
object ShareBoostIcons {
    val WhatsApp: @Composable () -> Unit = { BrandLogo(18f) }
    val Share: @Composable () -> Unit = { Icon(Icons.Filled.Share, null, Modifier.size(16.dp), tint = Color.White) }
    val Copy: @Composable () -> Unit = { Icon(Icons.Filled.ContentCopy, null, Modifier.size(16.dp), tint = AppColors.Accent) }
}
