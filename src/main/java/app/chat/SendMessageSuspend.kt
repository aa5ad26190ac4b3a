/*
 * Sends a chat message and appends the message the service returns unless one with the same id is
 * already listed; on an exception it restores the input and shows a toast.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.address.search.ToastHelper
import app.applications.ChatService
import app.i18n.TranslationTable
import io.miletec.app.data.dto.MessageDto
import kotlinx.coroutines.CoroutineScope

class SendMessageSuspend(private val chatId: String, private val messageText: String, private val originalText: String?,
    private val chatCallbacks: ShareHaptics, private val context: Context, private val messagesState: MutableState<List<MessageDto>>,
    private val inputTextState: MutableState<String>, private val sendingState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    try {
        val sentMessage = ChatService.sendMessage(chatId, messageText, null)
        // A null result leaves the list unchanged and shows no error.
        if (sentMessage != null && messagesState.value.none { it.id == sentMessage.id }) { messagesState.value = messagesState.value + sentMessage }
    } catch (e: Exception) {
        // A null originalText restores an empty input.
        inputTextState.value = originalText ?: ""
        chatCallbacks.resetInput()
        ToastHelper.showInfo(context, TranslationTable.translate("chat.failedToSend"))
    } finally { sendingState.value = false }
}
}
