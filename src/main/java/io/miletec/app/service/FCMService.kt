/*
 * Turns incoming Firebase push messages into tray notifications and keeps the device's native
 * token stored against the signed-in user. onMessageReceived takes the title, body and link from
 * the notification payload or the data fields, makes sure the channel exists, and builds a
 * notification whose tap opens MainActivity with the link. When a conversation id is known, it
 * adds a reply action with text input that routes to NotificationReplyReceiver. That action
 * carries the same notification id, so the receiver can act on this notification. onNewToken hands
 * token registration to a background scope.
 */
package io.miletec.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import app.supabase.SupabaseHolder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.MainActivity
import io.miletec.app.R
import io.miletec.app.data.service.PushSub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlin.random.Random

/**
 * FCMService — recebe push nativo do FCM e mostra em system tray.
 *
 * Deep link handling:
 *  - A URL chega como data field "url" e é repassada à MainActivity no extra "deeplink_url"
 */
class FCMService : FirebaseMessagingService() {

    /**
     * Unstructured IO scope, so the token uploads it launches are not tied to the service
     * lifecycle, and nothing here cancels them.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Registra (upsert) token FCM nativo em push_subscriptions.
     */
    suspend fun registerTokenWithBackend(token: String) {
        // With no session there is no user to attach the token to, so the token is dropped
        // silently and is not retried here.
        val userId = SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id ?: return
        try {
            // Upsert keyed on user_id plus platform keeps one Android FCM row per user and
            // replaces the token on refresh; any failure is swallowed.
            SupabaseHolder.client.postgrest.from("push_subscriptions").upsert(
                PushSub(
                    user_id      = userId,
                    native_token = token,
                    keys         = JsonObject(emptyMap()),
                    platform     = "android_fcm",
                )
            ) { onConflict = "user_id,platform" }
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val title = message.notification?.title
            ?: message.data["title"]
            ?: "Help Fácil"
        val body  = message.notification?.body
            ?: message.data["body"]
            ?: ""
        val url   = message.data["url"]
        // Falls back to a 36-character UUID-shaped id after "chat/" in the url, so
        // ".../chat/<uuid>" yields that uuid; otherwise it is null.
        val conversationId = message.data["conversation_id"]
            ?: url?.let { Regex("""chat/([0-9a-f-]{36})""", RegexOption.IGNORE_CASE).find(it)?.groupValues?.get(1) }

        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // ── Canal ──────────────────────────────────────────────────────────
        val channel = NotificationChannel(
            "miletec_default",
            "Vagas, mensagens e candidaturas",
            NotificationManager.IMPORTANCE_HIGH,
        ).apply {
            description = "Avisos quando você recebe uma mensagem, uma nova vaga aparece ou alguém se candidata à sua vaga."
        }
        // Creating a channel that already exists is harmless, so doing it on every message ensures
        // the channel exists before notify.
        nm.createNotificationChannel(channel)

        // ── Tap intent (abre MainActivity com deep link) ───────────────────
        val tapIntent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            if (url != null) putExtra("deeplink_url", url)
        }
        // A random request code keeps each PendingIntent distinct, so a later message's url does
        // not overwrite the extra of an earlier notification.
        val tapPending = PendingIntent.getActivity(
            this, Random.nextInt(), tapIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The same conversation reuses one id, so a new chat message replaces the previous
        // notification; other messages get a random id and stack.
        val notifId = conversationId?.hashCode() ?: Random.nextInt()

        val builder = NotificationCompat.Builder(this, "miletec_default")
            .setSmallIcon(R.drawable.ic_stat_logo)
            .setColor(0xFF0066FF.toInt())
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(tapPending)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // ── Inline reply (mensagens de chat) ──────────────────────────────────
        if (conversationId != null) {
            val remoteInput = RemoteInput.Builder("key_reply")
                .setLabel("Responder")
                .build()

            val replyIntent = Intent(this, NotificationReplyReceiver::class.java).apply {
                putExtra("conversation_id", conversationId)
                putExtra("notif_id", notifId)
                putExtra("title", title)
            }
            // The request code equals notifId, giving one reply PendingIntent per conversation
            // that is updated with the latest title; FLAG_MUTABLE lets the system add the typed
            // RemoteInput text.
            val replyPending = PendingIntent.getBroadcast(
                this, notifId, replyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )

            val replyAction = NotificationCompat.Action.Builder(
                R.drawable.ic_stat_logo,
                "Responder",
                replyPending
            ).addRemoteInput(remoteInput).build()

            builder.addAction(replyAction)
        }

        nm.notify(notifId, builder.build())
    }

    override fun onNewToken(token: String) {
        scope.launch {
            registerTokenWithBackend(token)
        }
    }
}
