package app.chat

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import app.address.search.ToastHelper
import app.applications.ChatService
import app.applications.ImageUploader
import io.miletec.app.data.dto.MessageDto
import kotlin.coroutines.cancellation.CancellationException

/**
 * Uploads the picked image and sends it as a chat message with empty text.
 * The new message is appended to the list unless it is already there;
 * failures are logged and reported to the user.
 */
class ChatPhotoSender(
    private val context: Context,
    private val imageUri: Uri,
    private val conversationId: String,
    private val notificationTag: String,
    private val sendingState: MutableState<Boolean>,
    private val messagesState: MutableState<List<MessageDto>>,
) {
    suspend fun send() {
        sendingState.value = true
        try {
            val input = context.contentResolver.openInputStream(imageUri)
            // A null stream throws, so it goes through the same log-and-toast path. use closes the
            // stream after the upload.
            val url = input?.use { ImageUploader.uploadChatImage(it, conversationId) }
                ?: throw IllegalStateException("nao consegui ler a imagem escolhida")
            val dto = ChatService.sendMessage(conversationId, "", imagePath = url)
            if (dto != null) {
                val current = messagesState.value
                // Skips the append when the list already holds a message with this id.
                if (current.none { it.id == dto.id }) messagesState.value = current + dto
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Log.w("HF", "enviar foto do chat falhou", error)
            ToastHelper.showError(context, notificationTag)
        } finally {
            // Resets the flag after success and failure alike.
            sendingState.value = false
        }
    }
}
