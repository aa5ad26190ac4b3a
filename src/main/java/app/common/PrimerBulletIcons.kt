package app.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PersonAdd
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.ui.graphics.vector.ImageVector

/** Bullets of the notification primer: new applications (employer). */
val employerFirstBulletIcon: ImageVector = Icons.Outlined.PersonAdd

/** Reminders to review applicants (employer). */
val employerThirdBulletIcon: ImageVector = Icons.Outlined.StarOutline

/** New jobs near you (helper). */
val helperThirdBulletIcon: ImageVector = Icons.Outlined.Place
