package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.outlined.MarkEmailRead
import androidx.compose.ui.graphics.vector.ImageVector

fun arrowForwardIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowForward

/** Notification primer bullet: replies to your applications (helper). */
val helperFirstBulletIcon: ImageVector = Icons.Outlined.MarkEmailRead
