package app.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.ui.graphics.vector.ImageVector

object TextStyles {
    fun getRatingIcon(): ImageVector = Icons.Outlined.StarOutline
}
