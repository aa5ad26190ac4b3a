package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.WorkOutline
import androidx.compose.material.icons.outlined.MarkEmailRead
import androidx.compose.ui.graphics.vector.ImageVector

fun arrowForwardIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowForward

/** The minimum-rating filter chip's star. */
fun ratingIcon(): ImageVector = Icons.Filled.Star

/** Location primer rows: jobs nearby (helper), location kept private. */
object PrimerIcons {
    fun helper(): ImageVector = Icons.Outlined.WorkOutline
    fun privacy(): ImageVector = Icons.Outlined.Lock
}

/** Notification primer bullet: replies to your applications (helper). */
val helperFirstBulletIcon: ImageVector = Icons.Outlined.MarkEmailRead
