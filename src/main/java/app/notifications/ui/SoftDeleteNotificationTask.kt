/*
 * Deletes one notification through the repository by recordId, and changes no state on success. On
 * an exception it logs a warning, puts notificationsState back to the list held at construction,
 * sets loadingState to null and shows an info toast with notificationKey.
 */
package app.notifications.ui

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.applications.NotificationRepository
import app.address.search.ToastHelper
import io.miletec.app.data.dto.UserNotificationDto

class SoftDeleteNotificationTask(
    private val notification: UserNotificationDto,
    private val notifications: List<UserNotificationDto>,
    private val context: Context,
    private val notificationKey: String,
    private val notificationsState: MutableState<List<UserNotificationDto>>,
    private val loadingState: MutableState<UserNotificationDto?>,
) {
    suspend operator fun invoke() {
        try {
            NotificationRepository.deleteById(notification.recordId)
        } catch (e: Exception) {
            Log.w("HF", "softDelete falhou", e)
            notificationsState.value = notifications
            loadingState.value = null
            ToastHelper.showInfo(context, notificationKey)
        }
    }
}
