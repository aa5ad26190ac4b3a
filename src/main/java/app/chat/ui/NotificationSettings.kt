package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat

/** Whether the app may post notifications ([enabled]). */
class NotificationSettings(val enabled: Boolean)

/** The app's notification settings, read when this enters composition. */
@Composable
fun rememberNotificationSettings(): NotificationSettings {
    val context = LocalContext.current
    return remember { NotificationSettings(NotificationManagerCompat.from(context).areNotificationsEnabled()) }
}
