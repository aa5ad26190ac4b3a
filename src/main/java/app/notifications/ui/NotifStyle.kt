package app.notifications.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** Estilo de una notificación: recurso opcional, icono y color. */
data class NotifStyle(
    val assetRes: Int?,
    val icon: ImageVector,
    val color: Color
)
