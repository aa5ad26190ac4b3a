package app.services

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.HomeRepairService
import androidx.compose.ui.graphics.vector.ImageVector

/** The service the helper offers. */
val serviceIcon: ImageVector get() = Icons.Outlined.HomeRepairService
