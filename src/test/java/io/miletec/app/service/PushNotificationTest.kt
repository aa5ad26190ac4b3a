/*
 * Robolectric tests of a chat push and the inline reply to it. conversation() starts a fresh
 * backend, signs up an employer and then a helper, and opens a conversation between them. push()
 * hands an FCM data message to a service built by Robolectric, and the posted notification is then
 * read back from the shadow NotificationManager under the id conv.hashCode(). reply() fills an
 * intent with RemoteInput results under "key_reply" and broadcasts it to
 * NotificationReplyReceiver, and the tests read the conversation's messages back from the backend.
 */
package io.miletec.app.service

import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.applications.ChatService
import app.supabase.SupabaseHolder
import com.google.firebase.messaging.RemoteMessage
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.miletec.app.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A chat push as FCMService shows it, and a reply typed in it as NotificationReplyReceiver sends it. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val nm get() = context.getSystemService(NotificationManager::class.java)

    /** A signed-in helper's conversation with an employer. */
    private fun conversation(): String = runBlocking {
        TestBackend.fresh()
        val auth = SupabaseHolder.client.auth
        // The employer signs up first; the second sign-up leaves the helper signed in, so the
        // conversation is opened in the helper's session.
        auth.signUpWith(Email) { email = "e@x.test"; password = "pw123456" }
        val employer = auth.currentUserOrNull()!!.id
        auth.signUpWith(Email) { email = "h@x.test"; password = "pw123456" }
        // The !! requires a conversation id back.
        ChatService.openOrCreateConversation(employer, auth.currentUserOrNull()!!.id, null)!!
    }

    private fun push(conversationId: String) {
        val message = RemoteMessage.Builder("app").setData(
            mapOf("title" to "Erin", "body" to "Can you come at 9?", "url" to "taskmate://chat/$conversationId"),
        ).build()
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(message)
    }

    private fun reply(conversationId: String, text: String) {
        val intent = Intent(context, NotificationReplyReceiver::class.java)
            .putExtra("conversation_id", conversationId).putExtra("notif_id", conversationId.hashCode()).putExtra("title", "Erin")
        // Puts the text into the intent in the form a reply typed into the notification arrives
        // in.
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("key_reply").build()), intent, Bundle().apply { putCharSequence("key_reply", text) })
        context.sendBroadcast(intent)
        // Running the main looper delivers the broadcast; the send itself can finish later, hence
        // the polling below.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pushShowsANotificationWhoseReplyIsSentToTheChat() {
        val conv = conversation()
        push(conv)

        val shown = shadowOf(nm).getNotification(conv.hashCode())
        assertEquals("Erin", shown.extras.getString("android.title"))
        assertEquals("taskmate://chat/$conv", shadowOf(shown.contentIntent).savedIntent.getStringExtra("deeplink_url"))
        assertEquals("key_reply", shown.actions.single().remoteInputs.single().resultKey)

        reply(conv, "ok")
        // A single 10 s deadline covers both waits that follow.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls in real time without idling the looper, until the message appears or the deadline
        // passes.
        while (runBlocking { ChatService.fetchConversationMessages(conv) }.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertEquals(listOf("ok"), runBlocking { ChatService.fetchConversationMessages(conv) }.map { it.body })
        // The notification is posted again with the reply as its text.
        while (shadowOf(nm).getNotification(conv.hashCode())?.extras?.getString("android.text") != "ok" && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertEquals("ok", shadowOf(nm).getNotification(conv.hashCode()).extras.getString("android.text"))
    }

    @Test
    fun emptyReplyDismissesTheNotificationAndSendsNothing() {
        val conv = conversation()
        push(conv)
        // A reply of spaces only counts as empty: the notification is gone as soon as the
        // broadcast is handled, and no message reaches the chat.
        reply(conv, "  ")
        assertEquals(null, shadowOf(nm).getNotification(conv.hashCode()))
        assertTrue(runBlocking { ChatService.fetchConversationMessages(conv) }.isEmpty())
    }
}
