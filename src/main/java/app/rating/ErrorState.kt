package app.rating

import androidx.compose.ui.graphics.vector.ImageVector

/** The profile menu's e-mail icon, built once by ProfileMenuContent and kept here. */
var errorState: ImageVector? = null
