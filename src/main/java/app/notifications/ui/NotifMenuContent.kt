/*
 * Builds the notifications dropdown menu: a mark-as-read item only when showMarkRead is true, and
 * a clear-all item in every case.
 */
package app.notifications.ui

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

@Composable
fun ColumnScope.NotifMenuContent(
    showMarkRead: Boolean,
    onDismiss: () -> Unit,
    onMarkRead: () -> Unit,
    onClearAll: () -> Unit
) {
    if (showMarkRead) {
        // Each item calls onDismiss before its action, so the menu is already closing even if the
        // action throws.
        DropdownMenuItem(
            text = NotificationsComposables.markReadText,
            onClick = { onDismiss(); onMarkRead() },
            leadingIcon = NotificationsComposables.markReadIcon
        )
    }
    DropdownMenuItem(
        text = NotificationsComposables.clearAllText,
        onClick = { onDismiss(); onClearAll() },
        leadingIcon = NotificationsComposables.clearAllIcon
    )
}
