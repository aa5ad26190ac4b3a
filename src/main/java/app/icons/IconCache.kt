package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons shared by several screens. */
object IconCache {
    fun resetSentIcon(): ImageVector = Icons.Filled.CheckCircle
}
