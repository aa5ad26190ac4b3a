package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ToastHelper
import app.applications.ChatService
import app.i18n.TranslationTable

private suspend fun undoHandshakeSuspend(chatId: String, context: Context, loadingState: MutableState<Boolean>, undoneState: MutableState<Boolean>) {
    val result = ChatService.undoServiceConfirmation(chatId)
    loadingState.value = false
    when {
        result?.success == true -> {
            // undoneState only becomes true on success.
            undoneState.value = true
            ToastHelper.showInfo(context, TranslationTable.translate("chat.handshake.undoneToast"))
        }
        // A "rated" reason gets its own toast. Any other failure, including a null result, gets
        // the generic one.
        result?.reason == "rated" -> ToastHelper.showInfo(context, TranslationTable.translate("chat.handshake.undoRatedToast"))
        else -> ToastHelper.showInfo(context, TranslationTable.translate("chat.service.fail"))
    }
}
