/*
 * Hands out outlined Material icons and small icon-button groups for photo and profile actions.
 * getApplicationsIcon and copy return library icons on each call. The two composables draw camera
 * and gallery buttons whose descriptions are translated through tr, so they follow the current
 * language.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Assignment
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.outlined.CameraAlt
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.i18n.tr

/** Document-like icons of the profile menu; editIcon is built once by its first user and kept here. */
object DocumentIcons {
    /**
     * Null until some caller stores an icon, so readers must handle null.
     */
    var editIcon: ImageVector? = null

    fun getApplicationsIcon(): ImageVector = Icons.Outlined.Assignment

    fun copy(): ImageVector = Icons.Outlined.ContentCopy

    /** The camera and gallery buttons of a photo picker. */
    @JvmStatic
    @Composable
    fun iconGroup(onCamera: () -> Unit, onGallery: () -> Unit) {
        // Camera comes first, then gallery, each calling only its own callback.
        Row {
            IconButton(onClick = onCamera) { Icon(Icons.Outlined.CameraAlt, contentDescription = tr("v3.editProfile.takePhoto")) }
            IconButton(onClick = onGallery) { Icon(Icons.Outlined.PhotoLibrary, contentDescription = tr("v3.editProfile.chooseGallery")) }
        }
    }

    @JvmStatic
    @Composable
    fun CameraIcon(onClick: () -> Unit) {
        // The camera button of iconGroup on its own, with the same translated description.
        IconButton(onClick = onClick) { Icon(Icons.Outlined.CameraAlt, contentDescription = tr("v3.editProfile.takePhoto")) }
    }
}
