/*
 * Three jobs write the current user's archive or delete mark for a conversation through one shared
 * private helper. They differ only in the timestamps they pass: archive sets archivedAt to now,
 * unarchive sends neither, and delete sets both to the same instant. The helper bumps the reload
 * counter in finally, so the inbox reloads whether the write worked or not.
 */
package app.chat

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.address.search.ToastHelper
import app.applications.ChatService
import kotlinx.coroutines.CoroutineScope
import java.time.Instant

/**
 * Stores the current user's archived/deleted marks of a conversation, shows [doneText], and bumps
 * [reloadState] so the inbox reloads (the row was already taken off the list). On failure the
 * error goes to [errorState] and [failText] is shown.
 */
private suspend fun storeConversationState(
    conversationId: String, archivedAt: String?, deletedAt: String?, doneText: String,
    reloadState: MutableState<Int>, errorState: MutableState<String?>, context: Context, failText: String,
) {
    try {
        ChatService.upsertConversationState(conversationId, archivedAt, deletedAt)
        ToastHelper.showInfo(context, doneText)
    } catch (e: Exception) {
        // The error is logged with the conversation id, and the user then sees failText both in
        // errorState and as a toast.
        Log.w("HF", "conversation_states falhou (conv=$conversationId)", e)
        errorState.value = failText
        ToastHelper.showError(context, failText)
    } finally {
        // This runs on success and failure alike, so observers see one increment per job; for
        // example, 3 becomes 4.
        reloadState.value += 1
    }
}

class ArchiveConversationJob(
    private val conversationId: String, private val doneText: String, private val scope: CoroutineScope,
    private val reloadState: MutableState<Int>, private val errorState: MutableState<String?>,
    private val context: Context, private val failText: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = storeConversationState(
        conversationId, Instant.now().toString(), null, doneText, reloadState, errorState, context, failText,
    )
}

class UnarchiveConversationJob(
    private val conversationId: String, private val doneText: String, private val scope: CoroutineScope,
    private val reloadState: MutableState<Int>, private val errorState: MutableState<String?>,
    private val context: Context, private val failText: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Unlike archive, no timestamp is sent here: both marks go to the upsert as null.
     */
    override suspend fun invoke(p1: CoroutineScope) = storeConversationState(
        conversationId, null, null, doneText, reloadState, errorState, context, failText,
    )
}

class DeleteConversationJob(
    private val conversationId: String, private val doneText: String, private val scope: CoroutineScope,
    private val reloadState: MutableState<Int>, private val errorState: MutableState<String?>,
    private val context: Context, private val failText: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The instant is read once and used for both marks, so a deleted conversation's archivedAt
        // and deletedAt are equal.
        val now = Instant.now().toString()
        storeConversationState(conversationId, now, now, doneText, reloadState, errorState, context, failText)
    }
}
