/*
 * Tests the chat between an employer and a helper using Robolectric, a Compose rule and the test
 * backend. fresh rebuilds the backend, signs up both users and opens their conversation. It leaves
 * the helper signed in, and signIn later switches the one shared auth client between the two
 * users. Tests drive ConversationOverlay through send, read backend rows through messages and
 * direct postgrest or storage queries, and count on-screen copies with shown. Live delivery is
 * checked only after waitForChannel sees a subscribed channel.
 */
package app.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.applications.ChatService
import app.applications.ConversationFilter
import app.applications.ContactShieldDetector
import app.i18n.TranslationTable
import app.links.ConversationTarget
import app.links.LanguagePreference
import app.supabase.SupabaseHolder
import app.ui.actions.ConversationOverlay
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.realtime
import io.github.jan.supabase.storage.storage
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import io.miletec.app.data.dto.ConversationDto
import io.miletec.app.data.dto.MessageDto
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Employer E and helper H in one conversation: the thread, the contact shield, archive and delete. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val auth get() = SupabaseHolder.client.auth
    private var employer = ""
    private var helper = ""
    private var conv = ""

    @Before
    fun fresh() = runBlocking {
        TestBackend.fresh()
        // The helper signs up last, so the session left after setup is the helper's. The targets
        // below that name the employer as the other side rely on this.
        employer = signIn("e@x.test", new = true)
        helper = signIn("h@x.test", new = true)
        // The non-null assertion makes setup fail at once if no conversation id comes back.
        conv = ChatService.openOrCreateConversation(employer, helper, null)!!
    }

    /**
     * Signs out first so every call really switches the user on the shared client. With new set it
     * signs up instead of signing in, and it returns the session user's id, throwing if there is
     * none.
     */
    private suspend fun signIn(email: String, new: Boolean = false): String {
        auth.signOut()
        if (new) auth.signUpWith(Email) { this.email = email; password = "pw123456" }
        else auth.signInWith(Email) { this.email = email; password = "pw123456" }
        return auth.currentSessionOrNull()!!.user!!.id
    }

    /**
     * Needs exactly one node that accepts text; the text is typed there and the send glyph is
     * tapped.
     */
    private fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithText("➤").performClick()
    }

    private fun messages() = runBlocking { ChatService.fetchConversationMessages(conv) }

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    /**
     * Polls for up to 30 s until any realtime subscription is SUBSCRIBED; a send made before that
     * could miss the live echo.
     */
    private fun waitForChannel() = compose.waitUntil(30_000) {
        SupabaseHolder.client.realtime.subscriptions.values.any { it.status.value == RealtimeChannel.Status.SUBSCRIBED }
    }

    @Test
    fun helperSendsAndEmployerReadsItInTheThreadAndLive() {
        // Held in state so the test can close and reopen the overlay. The helper is signed in here
        // and writes to the employer.
        val thread = mutableStateOf<ConversationTarget?>(ConversationTarget(conv, "Erin", null, false, employer, otherIsEmployer = true))
        compose.setContent { thread.value?.let { ConversationOverlay(it) } }
        waitForChannel()
        send("Amanhã às 9?")
        // The conversation's last_message is patched after the insert returns.
        val row = { runBlocking { SupabaseHolder.client.postgrest.from("conversations").select { filter { eq("id", conv) } }.decodeSingle<ConversationDto>() } }
        // Waits for both the message row and the patched last_message, so the assertions below
        // don't race the backend.
        compose.waitUntil(30_000) { messages().isNotEmpty() && row().last_message != null }
        val sent = messages().single()
        assertEquals(listOf("Amanhã às 9?", false, LanguagePreference.language.value.code), listOf(sent.body, sent.read, sent.source_lang))
        assertEquals("Amanhã às 9?", row().last_message)
        // H's own thread keeps it once: the sent row and its echo on the channel are one message.
        Thread.sleep(500)
        compose.waitForIdle()
        assertEquals(1, shown("Amanhã às 9?"))

        // E opens the thread afresh: the message is loaded from the backend and shown once.
        thread.value = null
        compose.waitForIdle()
        runBlocking { signIn("e@x.test") }
        thread.value = ConversationTarget(conv, "Hugo", null, false, helper)
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Amanhã às 9?")).fetchSemanticsNodes().isNotEmpty() }
        // The screen dump is the failure message, so a wrong count shows what was rendered.
        assertEquals(ScreenReader.describe(compose.activity), 1, compose.onAllNodes(hasText("Amanhã às 9?")).fetchSemanticsNodes().size)
        // Opening the thread marks the other side's message read.
        compose.waitUntil(30_000) { messages().single().read == true }

        // While E's thread is open, H's next message comes live through the "chat:<id>" channel, once.
        waitForChannel()
        runBlocking {
            // Signs in as the helper while the employer's thread stays on screen, so this send
            // reaches that view only through the channel.
            auth.signInWith(Email) { email = "h@x.test"; password = "pw123456" }
            ChatService.sendMessage(conv, "Combinado", null)
        }
        compose.waitUntil(30_000) { shown("Combinado") > 0 }
        Thread.sleep(500)
        compose.waitForIdle()
        // Exactly 1 each: the loaded message isn't repeated by the live update, and the live
        // message isn't doubled.
        assertEquals(listOf(1, 1), listOf(shown("Amanhã às 9?"), shown("Combinado")))
    }

    @Test
    fun contactDetailsAreNotSentAndRepeatedAttemptsGetHighSeverity() {
        compose.setContent { ConversationOverlay(ConversationTarget(conv, "Erin", null, false, employer, otherIsEmployer = true)) }
        compose.waitForIdle()
        send("me liga 212 555 1234")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(TranslationTable.translate("chat.shield.first"))).fetchSemanticsNodes().isNotEmpty() }
        // The text stays in the input and nothing was sent.
        compose.onNode(hasSetTextAction() and hasText("me liga 212 555 1234")).assertExists()
        assertTrue(messages().isEmpty())
        runBlocking {
            repeat(2) { ContactShieldDetector.logViolation(conv, "whatsapp?", app.applications.ShieldParams.ContactKeyword) }
            // Each row becomes its reason, attempt_count and severity as strings with JSON quotes
            // trimmed, so they compare with plain literals.
            val rows = SupabaseHolder.client.postgrest.from("chat_violations").select().decodeList<JsonObject>()
                .map { listOf(it["reason"], it["attempt_count"], it["severity"]).map { v -> v.toString().trim('"') } }
            assertEquals(listOf("phone_number_and_keyword", "1", "low"), rows.first { it[0] == "phone_number_and_keyword" })
            // After the blocked send and the two logged calls, the test expects a contact_keyword
            // row at attempt 3 with high severity.
            assertTrue(listOf("contact_keyword", "3", "high") in rows)
        }
        assertFalse(ContactShieldDetector.containsPhoneNumber("1234567890"))
    }

    @Test
    fun archivedStaysOutOfTheInboxUntilANewMessageAndDeletedIsHidden() = runBlocking {
        ChatService.sendMessage(conv, "Oi", null)
        val context = compose.activity
        // Each job is expected to bump reload on success and leave error null.
        val reload = mutableStateOf(0)
        val error = mutableStateOf<String?>(null)
        suspend fun ids(filter: ConversationFilter) = ChatService.listConversations(filter).map { it.id }

        ArchiveConversationJob(conv, "ok", this, reload, error, context, "fail")(this)
        assertEquals(listOf(emptyList(), listOf(conv)), listOf(ids(ConversationFilter.ACTIVE), ids(ConversationFilter.CLEARED)))
        signIn("e@x.test")
        // A short pause so the employer's message is stamped after the archive.
        Thread.sleep(20)
        ChatService.sendMessage(conv, "Tudo bem?", null)
        signIn("h@x.test")
        // A newer message from the other side brings the archived conversation back to the
        // helper's ACTIVE list.
        assertEquals(listOf(conv), ids(ConversationFilter.ACTIVE))

        DeleteConversationJob(conv, "ok", this, reload, error, context, "fail")(this)
        assertEquals(listOf(emptyList<String>(), emptyList()), listOf(ids(ConversationFilter.ACTIVE), ids(ConversationFilter.CLEARED)))
        // 2 because the archive job and the delete job each ran once.
        assertEquals(2, reload.value)
        assertEquals(null, error.value)
        signIn("e@x.test")
        Thread.sleep(20)
        ChatService.sendMessage(conv, "Ainda aí?", null)
        signIn("h@x.test")
        assertEquals(listOf(conv), ids(ConversationFilter.ACTIVE))
    }

    private fun thread(otherId: String, otherIsEmployer: Boolean) =
        ConversationTarget(conv, "Other", null, false, otherId, otherIsEmployer = otherIsEmployer)

    private fun t(key: String) = TranslationTable.translate(key)

    /**
     * Native graphics mode gives real JPEG encoding and decoding, which the size check depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedPhotoIsStoredShrunkAndSentAsAPhotoMessage() {
        compose.setContent { ConversationOverlay(thread(employer, true)) }
        compose.waitForIdle()
        val jpeg = File(compose.activity.cacheDir, "big.jpg").apply {
            outputStream().use { Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        compose.onNodeWithText("📷").performClick()
        // The camera button starts an activity for result. The shadow captures it so the test can
        // answer with the file Uri.
        val pick = shadowOf(compose.activity).nextStartedActivityForResult
        shadowOf(compose.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpeg)))
        compose.waitUntil(30_000) { messages().isNotEmpty() }
        val sent = messages().single()
        assertEquals(t("chat.photoPreview"), sent.body)
        val path = sent.image_path.orEmpty()
        assertTrue(path, Regex("$conv/[^/]+\\.jpg").matches(path))
        val stored = runBlocking { SupabaseHolder.client.storage.from("chat_images").downloadAuthenticated(path) }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(stored, 0, stored.size, bounds)
        // The longer side is shrunk to 1600 with the ratio kept: 2000 × 1600 / 3000 = 1066.67,
        // stored as 1066.
        assertEquals(listOf(1600, 1066), listOf(bounds.outWidth, bounds.outHeight))
    }
}
