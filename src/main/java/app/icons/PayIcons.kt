package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the pay fields. */
object PayIcons {
    /** Beside the usual pay range of a category. */
    fun payRangeIcon(): ImageVector = Icons.Filled.Info
}
