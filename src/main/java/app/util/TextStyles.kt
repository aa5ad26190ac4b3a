package app.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.ui.graphics.vector.ImageVector

object TextStyles {
    fun getRatingIcon(): ImageVector = Icons.Outlined.StarOutline

    /** A font size of [value] sp in its packed compiled form (unit type sp in bits 32-39). */
    @JvmStatic
    fun sp(value: Int): Long = O.M(value)
}
