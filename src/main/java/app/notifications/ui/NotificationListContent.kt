/*
 * Builds the rows of the notifications lazy list and is passed as the list's content lambda. On
 * the ALL filter, any pending items come first under their own header, keyed with a "p_" prefix.
 * Next comes a header and item block for each section, and a trailing spacer ends the list. The id
 * of the newest notification is worked out once and passed to every item.
 */
package app.notifications.ui

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.AppRepository
import io.miletec.app.data.dto.UserNotificationDto
import kotlinx.coroutines.CoroutineScope

internal class NotificationListContent(
    private val notifications: List<NotifSection>,
    private val filterState: MutableState<NotificationTab>,
    private val pendingState: MutableState<List<UserNotificationDto>>,
    private val repository: AppRepository,
    private val scrollState: MutableState<Any?>,
    private val userId: CoroutineScope,
    private val token: String,
    private val context: Context,
    private val query: String,
    private val stateC: MutableState<Any?>,
    private val stateD: MutableState<Any?>,
    private val stateE: MutableState<Any?>,
    private val stateF: MutableState<Any?>,
    private val stateG: MutableState<Any?>,
    private val onItemClick: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope): Unit {
            val currentFilter = filterState.value
            if (currentFilter == NotificationTab.ALL) {
                val pendingItems = pendingState.value
                if (pendingItems.isNotEmpty()) {
                    listScope.item("h_pending") { NotificationsSectionHeader("Vừa cập nhật") }
                    // The "p_" prefix keeps a pending entry's key distinct from a regular item
                    // with the same recordId, because the lazy list rejects duplicate keys.
                    listScope.items(pendingItems, key = { "p_" + it.recordId }) { item ->
                        PendingNotificationItem(item, repository, scrollState)
                    }
                }
            }
            val flatList = notifications
            // Id of the newest notification: first item of the first non-empty section
            val firstItem = flatList.firstOrNull { !it.items.isEmpty() }?.items?.firstOrNull()
            // This is null when every section is empty. With sections [empty, [7, 5]], it is 7.
            val newestId = firstItem?.recordId
            for (section in flatList) {
                val sectionKey = "h_" + section.id
                // A header is emitted even for a section with no items.
                listScope.item(sectionKey) { NotifSectionHeader(section) }
                val sectionItems = section.items
                // recordId must be unique across all sections, since every item of every section
                // shares one key space.
                listScope.items(sectionItems, key = { it.recordId }) { item ->
                    NotificationItem(item, userId, token, context, query, newestId, stateC, stateD, stateE, pendingState, stateF, stateG, repository, onItemClick, scrollState)
                }
            }
            // The spacer has no key, so the list falls back to its position-based key.
            listScope.item {
                Spacer(Modifier.height(16.dp))
            }
            return Unit
    }
}
