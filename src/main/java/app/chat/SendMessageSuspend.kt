package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.address.search.ToastHelper
import app.applications.ChatService
import app.i18n.TranslationTable
import io.miletec.app.data.dto.MessageDto

private suspend fun sendMessageSuspend(chatId: String, messageText: String, originalText: String,
    chatCallbacks: ShareHaptics, context: Context, inputTextState: MutableState<String>,
    sendingState: MutableState<Boolean>, messagesState: MutableState<List<MessageDto>>) {
    try {
        val sentMessage = ChatService.sendMessage(chatId, messageText, null)
        // The id check keeps a message that is already in the list from being added twice. A null
        // result leaves the list unchanged and shows no toast.
        if (sentMessage != null && messagesState.value.none { it.id == sentMessage.id }) { messagesState.value = messagesState.value + sentMessage }
    } catch (e: Exception) {
        // On failure the text the user typed is put back so it can be sent again.
        inputTextState.value = originalText
        chatCallbacks.resetInput()
        ToastHelper.showInfo(context, TranslationTable.translate("chat.failedToSend"))
    } finally { sendingState.value = false }
}
