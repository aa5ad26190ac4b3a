package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.address.search.ToastHelper
import app.applications.ChatService
import app.i18n.TranslationTable

private suspend fun connectChatSuspend(chatId: String, onConnected: suspend () -> Unit, chatCallbacks: ShareHaptics,
    context: Context, loadingState: MutableState<Boolean>) {
    val job = ChatService.startMutualService(chatId)
    // onConnected runs whether or not a job came back, and runs before loading is cleared.
    onConnected()
    loadingState.value = false
    // A null job counts as a failure.
    if (job != null) chatCallbacks.onSuccess()
    else ToastHelper.showInfo(context, TranslationTable.translate("chat.service.fail"))
}
