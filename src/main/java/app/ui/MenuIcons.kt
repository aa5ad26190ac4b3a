package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.PrivacyTip
import androidx.compose.ui.graphics.vector.ImageVector

/** The notifications row while notifications are on. */
val notificationsOnIcon: ImageVector get() = Icons.Outlined.Notifications

/** The privacy-policy row. */
val privacyIcon: ImageVector get() = Icons.Outlined.PrivacyTip
