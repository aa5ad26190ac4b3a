/*
 * Starts a mutual service for a chat as a launchable coroutine body, passes the returned job to
 * the caller even when it is null, and clears the loading flag before any feedback.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.address.search.ToastHelper
import app.applications.ChatService
import app.i18n.TranslationTable
import kotlinx.coroutines.CoroutineScope

class ConnectChatSuspend(private val chatId: String, private val onConnected: (Any?) -> Unit, private val chatCallbacks: ShareHaptics,
    private val context: Context, private val loadingState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val job = ChatService.startMutualService(chatId)
    onConnected(job)
    loadingState.value = false
    // A null job is the only failure signal and leads to the toast.
    if (job != null) chatCallbacks.onSuccess()
    else ToastHelper.showInfo(context, TranslationTable.translate("chat.service.fail"))
}
}
