/*
 * Two tests share one file-level fixture. It signs up an employer and a helper, marks the helper's
 * onboarding done, and opens a conversation holding one message, leaving the helper signed in.
 * ChatInboxTest runs the inbox through MainActivity and checks archiving both on screen and
 * through ChatService.listConversations. ChatInboxScreenTest draws conversationScreen alone and
 * uses TestSql to revoke, then restore, read access on conversations, which forces a failed load
 * and then a successful retry.
 */
package app.chat

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.applications.ChatService
import app.availability.ui.conversationScreen
import io.miletec.stubs.TestSql
import app.applications.ConversationFilter
import app.auth.AuthViewModel
import app.auth.SignUpFlow
import app.i18n.TranslationTable
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.MainActivity
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The chat tab's inbox through MainActivity: a row's archive action moves it to the archived tab. */
@RunWith(RobolectricTestRunner::class)
class ChatInboxTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Id of the fixture conversation, expected under the archived filter after archiving.
     */
    private var conv = ""

    @Before
    fun oneConversation() {
        ShadowChoreographer.setPaused(true)
        TestBackend.fresh()
        // Resolves to the file-level fixture taking a Context, not this no-argument member.
        conv = oneConversation(context)
    }

    private fun idle() = repeat(30) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Conversation ids from ChatService for one filter, read under the current session, which is
     * the helper's.
     */
    private fun ids(filter: ConversationFilter) = runBlocking { ChatService.listConversations(filter).map { it.id } }

    @Test
    fun archiveActionMovesTheRowToTheArchivedTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        // With frames paused, the lazy list makes its rows when laid out.
        fun screen(): String { ScreenReader.layOut(activity); return ScreenReader.describe(activity) }
        assertTrue(screen(), ScreenReader.click(activity, TranslationTable.translate("tab.chat")))
        idle()
        // The row text puts the other user's name before the last message.
        assertTrue(screen(), screen().contains("Erin Oi"))
        // The row's swipe action (behind the row) archives it.
        assertTrue(screen(), ScreenReader.click(activity, TranslationTable.translate("conv.archive")))
        idle()
        // In the backend the conversation leaves ACTIVE and is listed under CLEARED.
        assertEquals(listOf(emptyList(), listOf(conv)), listOf(ids(ConversationFilter.ACTIVE), ids(ConversationFilter.CLEARED)))
        assertFalse(screen(), screen().contains("Erin Oi"))
        // The archived tab then shows the same row.
        assertTrue(screen(), ScreenReader.click(activity, TranslationTable.translate("conv.tabArchived")))
        idle()
        assertTrue(screen(), screen().contains("Erin Oi"))
        controller.pause().stop().destroy()
        idle()
    }
}

/** Erin (employer) and Hugo (helper, signed in last) with one conversation holding "Oi"; gives its id. */
private fun oneConversation(context: Context): String = runBlocking {
    // Each SignUpFlow leaves its user signed in, so the session id read right after it belongs to
    // that user.
    SignUpFlow(AuthViewModel(), "erin@x.test", "Erin", context, "pw123456")()
    val employer = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
    SignUpFlow(AuthViewModel(), "hugo@x.test", "Hugo", context, "pw123456")()
    val helper = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
    // Only the helper's onboarding flags are set, since the helper is the user left signed in.
    SupabaseHolder.client.postgrest.from("profiles").update({
        set("onboarding_mode_chosen", true); set("onboarding_completed", true)
    }) { filter { eq("id", helper) } }
    // Opening and sending both run as the helper; the conversation id is returned after the
    // message is sent.
    ChatService.openOrCreateConversation(employer, helper, null)!!.also { ChatService.sendMessage(it, "Oi", null) }
}

/** The inbox drawn by a compose rule: a failed load offers a retry instead of the empty inbox. */
@RunWith(RobolectricTestRunner::class)
class ChatInboxScreenTest {
    /**
     * createComposeRule hosts the composable with no MainActivity around it.
     */
    @get:Rule val compose = createComposeRule()

    @Test
    fun aFailedLoadOffersARetryThatThenListsTheConversation() {
        val server = TestBackend.fresh()
        oneConversation(ApplicationProvider.getApplicationContext())
        // Revoking select on conversations from the authenticated role makes the inbox's first
        // load fail.
        TestSql.exec(server, "revoke select on public.conversations from authenticated")
        compose.setContent { conversationScreen({}, {}) }
        val retry = TranslationTable.translate("common.retry")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(retry)).fetchSemanticsNodes().isNotEmpty() }
        // While the load has failed, the empty-inbox title must not show.
        assertTrue(compose.onAllNodes(hasText(TranslationTable.translate("conv.emptyTitle"))).fetchSemanticsNodes().isEmpty())
        // The grant is restored before the retry click, so the second load succeeds and lists the
        // conversation with Erin.
        TestSql.exec(server, "grant select on public.conversations to authenticated")
        compose.onNodeWithText(retry).performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Erin")).fetchSemanticsNodes().isNotEmpty() }
    }
}
