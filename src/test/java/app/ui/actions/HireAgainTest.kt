/*
 * Builds a finished job between a helper and an employer through the backend client, then launches
 * the app as the employer and follows a user deep link to the helper's public profile. Tapping
 * hire-again there must create a conversation for that helper and job, set the tracked chat
 * partner and show the chat input. The set-up switches between accounts, so each write runs under
 * the account signed in just before it, and the employer's session is the one the app starts with.
 */
package app.ui.actions

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthViewModel
import app.auth.SignUpFlow
import app.i18n.TranslationTable
import app.links.AnalyticsTracker
import app.links.DeepLinkResolver
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.MainActivity
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Employer Erin opens helper Hugo's public profile and hires him again for a job they did together. */
@RunWith(RobolectricTestRunner::class)
class HireAgainTest {
    private val db get() = SupabaseHolder.client.postgrest
    /**
     * Reads the current session's user id, so its value follows whichever account signed in last.
     */
    private fun me() = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id

    private fun idle(times: Int = 20) = repeat(times) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun hireAgainOnASharedJobOpensTheChat() {
        // Pauses frames so the screen moves only when idle advances the main looper.
        ShadowChoreographer.setPaused(true)
        TestBackend.fresh()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val (helper, job) = runBlocking {
            SignUpFlow(AuthViewModel(), "hugo@x.test", "Hugo", context, "pw123456")()
            val helper = me()
            // The second sign-up switches the session to the employer, so me() below returns her
            // id.
            SignUpFlow(AuthViewModel(), "erin@x.test", "Erin", context, "pw123456")()
            // Onboarded in employer mode so the app opens on its tabs rather than the role choice.
            db.from("profiles").update({
                set("onboarding_mode_chosen", true); set("onboarding_completed", true); set("active_mode", "employer")
            }) { filter { eq("id", me()) } }
            val job = db.from("jobs").insert(buildJsonObject { put("employer_id", me()); put("title", "Pintar a cerca") }) { select() }
                .decodeSingle<JsonObject>()["id"]!!.jsonPrimitive.content
            // The helper applies under his own session; the employer then marks it completed,
            // giving both a shared finished job.
            SupabaseHolder.client.auth.signInWith(Email) { email = "hugo@x.test"; password = "pw123456" }
            db.from("applications").insert(buildJsonObject { put("job_id", job); put("helper_id", helper) })
            SupabaseHolder.client.auth.signInWith(Email) { email = "erin@x.test"; password = "pw123456" }
            db.from("applications").update({ set("status", "completed") }) { filter { eq("job_id", job) } }
            helper to job
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle(30)
        DeepLinkResolver.publishDeepLink("/user/$helper")
        idle()
        val profile = ScreenReader.describe(activity)
        // The profile must show the helper's name and the shared job title, quoted as ScreenReader
        // prints texts.
        assertTrue(profile, profile.contains("\"Hugo\"") && profile.contains("\"Pintar a cerca\""))
        assertTrue(profile, ScreenReader.click(activity, TranslationTable.translate("userprof.svcHireAgain")))
        idle()
        // Reads the conversation as one row and checks it links this helper and this job.
        val conversation = runBlocking { db.from("conversations").select().decodeSingle<JsonObject>() }
        assertEquals(helper, conversation["helper_id"]!!.jsonPrimitive.content)
        assertEquals(job, conversation["job_id"]!!.jsonPrimitive.content)
        assertEquals("Hugo", AnalyticsTracker.instance.value?.otherName)
        val chat = ScreenReader.describe(activity)
        assertTrue(chat, chat.contains(TranslationTable.translate("chat.inputPlaceholder")))
        // Reset because the tracker's value is shared state that would leak into later tests.
        AnalyticsTracker.instance.value = null
        controller.pause().stop().destroy()
        idle(5)
    }
}
