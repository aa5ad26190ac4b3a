package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.address.search.ToastHelper
import app.applications.ChatService
import app.i18n.TranslationTable

private suspend fun confirmHandshakeSuspend(chatId: String, onResult: suspend () -> Unit,
    chatCallbacks: ShareHaptics, context: Context, loadingState: MutableState<Boolean>) {
    val result = ChatService.confirmJobCompletion(chatId)
    // onResult runs for success and failure alike.
    onResult()
    loadingState.value = false
    // A null result counts as a failure.
    if (result?.success == true) {
        chatCallbacks.onSuccess()
        // The confirmation toast only shows when the result asks for it.
        if (result.showToast) ToastHelper.showInfo(context, TranslationTable.translate("chat.handshake.confirmedToast"))
    } else ToastHelper.showInfo(context, TranslationTable.translate("chat.service.fail"))
}
