/*
 * Photo-picker callback: a non-null URI, when no send is in progress, starts a coroutine in scope
 * that sends the photo through ChatPhotoSender with the chat and user ids, the sending flag and
 * the message list.
 */
package app.home

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.chat.ChatPhotoSender
import io.miletec.app.data.dto.MessageDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PhotoPickHandler(
    private val scope: CoroutineScope,
    private val sending: MutableState<Boolean>,
    private val context: Context,
    private val chatId: String,
    private val userId: String,
    private val result: MutableState<List<MessageDto>>,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // A null URI is ignored.
        if (uri != null) {
            if (!sending.value) {
                scope.launch { ChatPhotoSender(context, uri, chatId, userId, sending, result).send() }
            }
        }
    }
}
