/*
 * Groups three shared Material icons: a check circle, a delete icon and an unarchive icon. The two
 * properties use getters, so each access reads Icons.Filled again.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Unarchive
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons shared by several screens. */
object IconCache {
    fun resetSentIcon(): ImageVector = Icons.Filled.CheckCircle
    @JvmStatic val destructiveIcon: ImageVector get() = Icons.Filled.Delete
    @JvmStatic val unarchiveIcon: ImageVector get() = Icons.Filled.Unarchive
}
