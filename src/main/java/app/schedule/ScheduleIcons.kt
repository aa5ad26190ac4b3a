package app.schedule

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.ui.graphics.vector.ImageVector

/** Where the helper is available. */
val locationIcon: ImageVector get() = Icons.Outlined.LocationOn

/** When the helper is available. */
val scheduleIcon: ImageVector get() = Icons.Outlined.Schedule
