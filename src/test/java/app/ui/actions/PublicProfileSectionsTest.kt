/*
 * Builds a helper with a tag and a completed job through three accounts, then has a third account
 * open his public profile by deep link and checks what it shows. Setup switches sessions several
 * times, and each write runs under whichever account signed in last, so the order of sign-ins and
 * inserts matters. Each assertion passes the full screen dump from ScreenReader.describe as its
 * failure message, so a failing run prints everything that was visible.
 */
package app.ui.actions

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthViewModel
import app.auth.SignUpFlow
import app.i18n.TranslationTable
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Vera opens helper Hugo's public profile: his tags, his verifications and the work he did for Erin. */
@RunWith(RobolectricTestRunner::class)
class PublicProfileSectionsTest {
    private val db get() = SupabaseHolder.client.postgrest
    private fun me() = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id

    /**
     * Alternates 100 ms of real sleep with 100 ms of looper time; 20 rounds give about 2 s of
     * each.
     */
    private fun idle(times: Int = 20) = repeat(times) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun helperProfileShowsTagsVerificationsAndWorkHistory() {
        // Frames advance only with the looper clock, so idle() returns even while animations run.
        ShadowChoreographer.setPaused(true)
        TestBackend.fresh()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val helper = runBlocking {
            SignUpFlow(AuthViewModel(), "hugo@x.test", "Hugo", context, "pw123456")()
            val helper = me()
            // Sets the has_car trait while Hugo's session is active and filters on his id; the car
            // tag asserted below comes from this value.
            db.from("profiles").update({ set("helper_traits", listOf("has_car")) }) { filter { eq("id", helper) } }
            // Erin's sign-up replaces Hugo's session, so the job inserted next is owned by Erin.
            SignUpFlow(AuthViewModel(), "erin@x.test", "Erin", context, "pw123456")()
            // select() makes the insert return the new row, so the generated id can be read from
            // that single row.
            val job = db.from("jobs").insert(buildJsonObject { put("employer_id", me()); put("title", "Pintar a cerca") }) { select() }
                .decodeSingle<JsonObject>()["id"]!!.jsonPrimitive.content
            // Hugo signs back in to insert the application, which names him as the helper.
            SupabaseHolder.client.auth.signInWith(Email) { email = "hugo@x.test"; password = "pw123456" }
            db.from("applications").insert(buildJsonObject { put("job_id", job); put("helper_id", helper) })
            // Back as Erin, the job's owner, the application is marked completed; this completed
            // work is what Hugo's history should list.
            SupabaseHolder.client.auth.signInWith(Email) { email = "erin@x.test"; password = "pw123456" }
            db.from("applications").update({ set("status", "completed") }) { filter { eq("job_id", job) } }
            // Vera signs up last, so the activity starts under her session.
            SignUpFlow(AuthViewModel(), "vera@x.test", "Vera", context, "pw123456")()
            db.from("profiles").update({
                set("onboarding_mode_chosen", true); set("onboarding_completed", true); set("active_mode", "employer")
            }) { filter { eq("id", me()) } }
            helper
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // About 3 s of settling for start-up before the link is published.
        idle(30)
        DeepLinkResolver.publishDeepLink("/user/$helper")
        idle()
        val profile = ScreenReader.describe(activity)
        // The quotes match describe()'s format, which wraps each label in quotes, so only a node
        // whose whole label is Hugo passes.
        assertTrue(profile, profile.contains("\"Hugo\""))
        // Tag and verification labels are matched as substrings of the translated text, without
        // quotes.
        assertTrue(profile, profile.contains(TranslationTable.translate("userprof.tagCar")))
        assertTrue(profile, profile.contains(TranslationTable.translate("userprof.verifEmail")))
        // Vera shared no job with Hugo, so the title can only come from his work history.
        assertTrue(profile, profile.contains("\"Pintar a cerca\""))
        controller.pause().stop().destroy()
        idle(5)
    }
}
