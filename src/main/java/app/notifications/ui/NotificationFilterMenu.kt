package app.notifications.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Contextual menu on the notifications screen.
 * Hamburger icon in the top bar controls list-level operations only:
 *  - Đánh dấu tất cả đã đọc (mark all read), only while there are items
 *  - Tải lại (refresh)
 */
@Composable
internal fun ColumnScope.NotificationFilterMenu(
    itemCount: Int,
    scope: CoroutineScope,
    stateA: MutableState<Any?>,
    stateB: MutableState<Any?>,
    stateC: MutableState<Any?>,
    stateD: MutableState<Any?>,
    stateE: MutableState<Any?>,
    stateF: MutableState<Any?>
) {
    // Mark-all-read is offered only while the list has items. With zero items, the menu shows only
    // refresh.
    if (itemCount > 0) {
        DropdownMenuItem(
            text = { Text("Đánh dấu tất cả đã đọc") },
            onClick = { markAllNotificationsRead(scope, stateA, stateB) },
            leadingIcon = { Icon(Icons.Filled.Check, contentDescription = null) }
        )
    }

    // Refresh is always added, so the menu is never empty, even when there are no notifications.
    DropdownMenuItem(
        text = { Text("Tải lại") },
        onClick = { refreshNotifications(scope, stateA, stateB, stateC, stateD, stateE, stateF) },
        leadingIcon = { Icon(Icons.Filled.Refresh, contentDescription = null) }
    )
}
