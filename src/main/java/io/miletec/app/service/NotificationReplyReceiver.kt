package io.miletec.app.service

import android.app.NotificationManager
import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.coroutine.CoroutineLauncher
import kotlinx.coroutines.launch

/**
 * Recebe a resposta inline da notificação de chat.
 */
class NotificationReplyReceiver : BroadcastReceiver() {
    companion object

    override fun onReceive(context: Context, intent: Intent) {
        val remoteInput = RemoteInput.getResultsFromIntent(intent)
        val reply = remoteInput?.getCharSequence("key_reply")?.toString()?.trim()
        val conversationId = intent.getStringExtra("conversation_id")
        // Defaults to 0 when the extra is missing.
        val notifId = intent.getIntExtra("notif_id", 0)
        val title = intent.getStringExtra("title") ?: "Help Fácil"

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // An empty reply or missing conversation just dismisses the notification.
        if (reply.isNullOrEmpty() || conversationId.isNullOrEmpty()) {
            nm.cancel(notifId)
            return
        }

        // Envia a resposta em segundo plano, fora da UI
        val pendingResult = goAsync()
        // goAsync keeps the broadcast alive past onReceive, so the PendingResult is handed on to
        // be finished after sending.
        CoroutineLauncher.launch {
            sendInlineReply(conversationId, reply, context, title, nm, notifId, pendingResult)
        }
    }
}
