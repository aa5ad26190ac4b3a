/*
 * Asks the service to undo a chat's completion confirmation, clears the loading flag, and on
 * success marks the chat undone and shows a toast.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ToastHelper
import app.applications.ChatService
import app.i18n.TranslationTable
import kotlinx.coroutines.CoroutineScope

class UndoHandshakeSuspend(private val chatId: String, private val context: Context, private val loadingState: MutableState<Boolean>, private val undoneState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val result = ChatService.undoServiceConfirmation(chatId)
    loadingState.value = false
    when {
        result?.ok == true -> {
            undoneState.value = true
            ToastHelper.showInfo(context, TranslationTable.translate("chat.handshake.undoneToast"))
        }
        // A failure whose reason is "rated" gets its own toast; any other reason, or a null
        // result, shows the generic failure message and leaves undoneState untouched.
        result?.reason == "rated" -> ToastHelper.showInfo(context, TranslationTable.translate("chat.handshake.undoRatedToast"))
        else -> ToastHelper.showInfo(context, TranslationTable.translate("chat.service.fail"))
    }
}
}
