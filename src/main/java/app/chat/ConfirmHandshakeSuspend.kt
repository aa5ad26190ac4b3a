/*
 * Confirms a chat's job completion as a launchable coroutine body, hands the raw result to the
 * caller, clears the loading flag, then gives success feedback or a failure toast.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.address.search.ToastHelper
import app.applications.ChatService
import app.i18n.TranslationTable
import kotlinx.coroutines.CoroutineScope

class ConfirmHandshakeSuspend(private val chatId: String, private val onResult: (Any?) -> Unit,
    private val chatCallbacks: ShareHaptics, private val context: Context, private val loadingState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val result = ChatService.confirmJobCompletion(chatId)
    onResult(result)
    loadingState.value = false
    // A null result counts as failure; the extra info toast appears only when the result also
    // reports both sides confirmed.
    if (result?.ok == true) {
        chatCallbacks.onSuccess()
        if (result.both_confirmed) ToastHelper.showInfo(context, TranslationTable.translate("chat.handshake.confirmedToast"))
    } else ToastHelper.showInfo(context, TranslationTable.translate("chat.service.fail"))
}
}
