/*
 * Checks chat-thread behaviour in MainActivity between an employer and a helper who share one
 * conversation. Setup signs both up with onboarding marked done and opens the conversation,
 * leaving the helper signed in. Each scene signs one user in, opens the thread by publishing a
 * target, clicks by translated label through ScreenReader, then closes the activity. Backend state
 * is read through ChatService, JobRepository and ProfileRepository. The first test covers the
 * handshake, its undo, and the undo refused after a rating. The second covers which number the
 * call button dials and a blank message.
 */
package app.chat

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.applications.ChatService
import app.applications.ReviewRepository
import app.auth.AuthViewModel
import app.auth.SignUpFlow
import app.i18n.TranslationTable
import app.links.AnalyticsTracker
import app.links.ConversationTarget
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.MainActivity
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A thread opened in MainActivity by employer E or helper H: the job-done handshake and the call button. */
@RunWith(RobolectricTestRunner::class)
class ChatActionsTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Profile ids and the conversation id, filled in setup.
     */
    private var employer = ""
    private var helper = ""
    private var conv = ""

    @Before
    fun oneConversation() { runBlocking {
        ShadowChoreographer.setPaused(true)
        TestBackend.fresh()
        employer = signUp("erin@x.test", "Erin")
        helper = signUp("hugo@x.test", "Hugo")
        // The helper was signed up last, so the conversation is opened under the helper's session.
        conv = ChatService.openOrCreateConversation(employer, helper, null)!!
    } }

    private suspend fun signUp(email: String, name: String): String {
        // SignUpFlow leaves the new user signed in, so the session id is theirs and the update
        // below targets their own row.
        SignUpFlow(AuthViewModel(), email, name, context, "pw123456")()
        val id = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
        SupabaseHolder.client.postgrest.from("profiles").update({
            set("onboarding_mode_chosen", true); set("onboarding_completed", true)
        }) { filter { eq("id", id) } }
        return id
    }

    /**
     * Switches the session without building a new activity, so a thread opened or clicked
     * afterwards acts as this user.
     */
    private fun signIn(email: String) = runBlocking { SupabaseHolder.client.auth.signInWith(Email) { this.email = email; password = "pw123456" } }

    private fun idle() = repeat(30) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun t(key: String) = TranslationTable.translate(key)

    /** MainActivity of the signed-in user with the thread with [otherId] open. */
    private fun openThread(otherId: String, otherIsEmployer: Boolean): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Opens the thread by publishing a target rather than by clicking; the other side's name
        // is always "Other", which the handshake texts format in.
        AnalyticsTracker.openConversation(ConversationTarget(conv, "Other", null, false, otherId, otherIsEmployer = otherIsEmployer))
        idle()
        return controller
    }

    private fun click(controller: ActivityController<MainActivity>, label: String) {
        val activity = controller.get()
        assertTrue(ScreenReader.describe(activity), ScreenReader.click(activity, label))
        idle()
    }

    private fun close(controller: ActivityController<MainActivity>) {
        // Clears the target held on AnalyticsTracker, which outlives the activity, before tearing
        // the activity down.
        AnalyticsTracker.instance.value = null
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun bothSidesConfirmTheJobUndoTakesItBackAndUndoAfterARatingIsRefused() {
        // E starts the service from the card: E's side counts as confirmed, H is asked by name.
        signIn("erin@x.test")
        val e = openThread(helper, false)
        // The employer starts the service; the waiting text names the helper as "Other".
        click(e, t("chat.handshake.none.cta"))
        assertTrue(ScreenReader.describe(e.get()).contains(t("chat.handshake.waiting.body").format("Other")))
        close(e)

        signIn("hugo@x.test")
        var h = openThread(employer, true)
        // The helper sees the pending request naming the other side, confirms it, and reaches the
        // both-confirmed state.
        assertTrue(ScreenReader.describe(h.get()).contains(t("chat.handshake.pending.title").format("Other")))
        click(h, t("chat.handshake.pending.confirm"))
        assertTrue(ScreenReader.describe(h.get()).contains(t("chat.handshake.both.title")))

        // Undo takes the completed job out of both histories.
        val job = runBlocking { ChatService.fetchHandshakeJob(conv)!!.id }
        click(h, t("chat.handshake.both.undo"))
        // Undo shows its toast, puts the job back to in_progress and leaves the helper with zero
        // completed jobs.
        assertEquals(t("chat.handshake.undoneToast"), ShadowToast.getTextOfLatestToast())
        assertEquals("in_progress", runBlocking { ChatService.fetchHandshakeJob(conv)!!.status })
        assertEquals(0, runBlocking { app.applications.ProfileRepository.fetchMyProfile()!!.jobsCompleted })
        close(h)

        // Confirmed again and rated by H, the job can no longer be undone from the chat.
        runBlocking { app.applications.JobRepository.confirmJobCompletion(job) }
        signIn("erin@x.test")
        runBlocking { app.applications.JobRepository.confirmJobCompletion(job) }
        signIn("hugo@x.test")
        h = openThread(employer, true)
        // The helper rates five times 5 while the thread is open, so the undo below meets a job
        // that already has a rating.
        runBlocking { ReviewRepository.submitRating(job, employer, "helper", listOf(5, 5, 5, 5, 5), "") }
        click(h, t("chat.handshake.both.undo"))
        // This time the rated-job toast appears and the job stays completed.
        assertEquals(t("chat.handshake.undoRatedToast"), ShadowToast.getTextOfLatestToast())
        assertEquals("completed", runBlocking { ChatService.fetchHandshakeJob(conv)!!.status })
        close(h)
    }

    @Test
    fun callDialsTheWhatsappNumberWhenThePhoneIsBlankAndBlankTextIsNotSent() {
        // A service between them lets each side read the other's contact; H's phone is blank.
        runBlocking {
            // Blank phone but a set whatsapp, written while the helper is still signed in from
            // setup and so on the helper's own row.
            SupabaseHolder.client.postgrest.from("profiles").update({ set("phone", ""); set("whatsapp", "+12125551234") }) {
                filter { eq("id", helper) }
            }
        }
        signIn("erin@x.test")
        // The employer starts the service before opening the thread.
        runBlocking { ChatService.startMutualService(conv) }
        val e = openThread(helper, false)
        click(e, t("v3.contact.call"))
        // nextStartedActivity removes the intent from Robolectric's queue, so the later null check
        // only sees intents started after this point.
        val dial = shadowOf(e.get()).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_DIAL, "tel:+12125551234"), listOf(dial?.action, dial?.dataString))

        // Someone with no number to call: a toast, and no dialer.
        signIn("hugo@x.test")
        // The helper clears their own whatsapp; the employer is then signed back in and the same
        // activity is reused.
        runBlocking {
            SupabaseHolder.client.postgrest.from("profiles").update({ set("whatsapp", "") }) { filter { eq("id", helper) } }
        }
        signIn("erin@x.test")
        click(e, t("v3.contact.call"))
        // With neither number set, the call shows a toast and starts no activity.
        assertEquals(t("chat.call.noPhone"), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(e.get()).nextStartedActivity)

        // Blank text is not sent.
        val input = ScreenReader.composeRoots(e.get()).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }
        // Enters spaces only, then clicks the send arrow.
        input.config[SemanticsActions.SetText].action!!(AnnotatedString("   "))
        idle()
        ScreenReader.click(e.get(), "➤")
        idle()
        // No message is stored for the conversation.
        assertTrue(runBlocking { ChatService.fetchConversationMessages(conv) }.isEmpty())
        close(e)
    }
}
