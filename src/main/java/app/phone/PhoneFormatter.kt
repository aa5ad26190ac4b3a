package app.phone

import androidx.compose.ui.graphics.vector.ImageVector

object PhoneFormatter {
    /** The profile menu's check-circle icon, built once by ProfileMenuContent and kept here. */
    var checkCircleIcon: ImageVector? = null
}
