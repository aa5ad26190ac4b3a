package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Assignment
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.ui.graphics.vector.ImageVector

/** Document-like icons of the profile menu; editIcon is built once by its first user and kept here. */
object DocumentIcons {
    var editIcon: ImageVector? = null

    fun getApplicationsIcon(): ImageVector = Icons.Outlined.Assignment

    fun copy(): ImageVector = Icons.Outlined.ContentCopy
}
