/*
 * Sends a decline of a job's completion and reports the outcome: the loading flag is cleared
 * first, and the declined flag and success toast follow only when the result's ok is true.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ToastHelper
import app.applications.ChatService
import app.i18n.TranslationTable
import kotlinx.coroutines.CoroutineScope

/** Declines the job-done confirmation of [jobId]; [declinedState] turns true on success. */
class DeclineChatJob(
    private val jobId: String, private val context: Context,
    private val loadingState: MutableState<Boolean>, private val declinedState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val result = ChatService.declineJobCompletion(jobId)
        loadingState.value = false
        // A null result and an ok of false or null all take the failure toast.
        if (result?.ok == true) {
            declinedState.value = true
            ToastHelper.showInfo(context, TranslationTable.translate("chat.handshake.declinedToast"))
        } else ToastHelper.showInfo(context, TranslationTable.translate("chat.service.fail"))
    }
}
