/*
 * Three job classes, each run with a coroutine scope, share one private loader that replaces a
 * thread's message list with the server's copy and then marks the thread read. A small helper
 * toggles a message's selection through TaskThunk. Failures other than cancellation are only
 * logged, and a failed fetch leaves the list as it was.
 */
package app.chat

import android.util.Log
import androidx.compose.runtime.MutableState
import app.applications.ChatService
import app.dispatch.TaskThunk
import io.miletec.app.data.dto.MessageDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Reloads a thread's messages into [messagesState] and marks the other side's as read. */
private suspend fun reloadMessages(conversationId: String, messagesState: MutableState<List<MessageDto>>) {
    // The list is replaced before the read mark, so a failed mark still shows the fresh messages,
    // while a failed fetch skips the mark.
    try {
        messagesState.value = ChatService.fetchConversationMessages(conversationId)
        ChatService.markConversationRead(conversationId)
    } catch (e: Exception) {
        // Cancellation is rethrown so a cancelled scope stops the job instead of being logged as a
        // load failure.
        if (e is CancellationException) throw e
        Log.w("HF", "carregar mensagens falhou (conv=$conversationId)", e)
    }
}

class ConversationReloadJob(private val conversationId: String, private val messagesState: MutableState<List<MessageDto>>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = reloadMessages(conversationId, messagesState)
}

class ConversationSyncJob(private val conversationId: String, private val messagesState: MutableState<List<MessageDto>>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = reloadMessages(conversationId, messagesState)
}

class ConversationPollJob(private val conversationId: String, private val messagesState: MutableState<List<MessageDto>>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = reloadMessages(conversationId, messagesState)
}

/** Adds or removes [message]'s id in the selected set (a selected message shows its time). */
fun toggleMessageSelection(message: MessageDto, selected: MutableState<Set<String>>) {
    TaskThunk(25, message, selected, false).invoke()
}
