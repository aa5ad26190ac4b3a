package app.symbols

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Chat
import androidx.compose.ui.graphics.vector.ImageVector

/** Notification primer bullet shared by helpers and employers: messages. */
val sharedSecondBulletIcon: ImageVector = Icons.Outlined.Chat
