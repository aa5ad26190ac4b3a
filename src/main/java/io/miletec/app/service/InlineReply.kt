package io.miletec.app.service

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import androidx.core.app.NotificationCompat
import app.applications.ChatService
import app.i18n.TranslationTable
import io.miletec.app.R

/**
 * Sends a reply typed in a chat notification, then shows the reply (or the failure) in the same
 * notification. The broadcast is always finished.
 */
suspend fun sendInlineReply(
    conversationId: String,
    reply: String,
    context: Context,
    title: String,
    nm: NotificationManager,
    notifId: Int,
    pendingResult: BroadcastReceiver.PendingResult,
) {
    try {
        val sent = runCatching { ChatService.sendMessage(conversationId, reply, null) }.getOrNull()
        val text = if (sent != null) reply else TranslationTable.translate("chat.failedToSend")
        val notification = NotificationCompat.Builder(context, "miletec_default")
            .setSmallIcon(R.drawable.ic_stat_logo)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .build()
        nm.notify(notifId, notification)
    } finally {
        pendingResult.finish()
    }
}
