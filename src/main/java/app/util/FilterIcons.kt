package app.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.ui.graphics.vector.ImageVector

object FilterIcons {
    /** The location primer's employer row: helpers nearby. */
    fun employer(): ImageVector = Icons.Outlined.Groups
}
