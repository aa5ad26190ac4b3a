/*
 * Supplies the outlined work icon through a single accessor.
 */
package app.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Work
import androidx.compose.ui.graphics.vector.ImageVector

object TypeUtils {
    fun getWorkIcon(): ImageVector = Icons.Outlined.Work
}
