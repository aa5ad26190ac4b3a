/*
 * Seeds one ad announcement with SQL, signs up a user with onboarding done, launches MainActivity
 * and taps the ad's text. It expects a VIEW intent for the ad's link and exactly one impression
 * row and one click row in public.events, read back with SQL. The choreographer is paused, so idle
 * drives the main looper in 30 steps of 100 ms.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthViewModel
import app.auth.SignUpFlow
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.MainActivity
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import io.miletec.stubs.TestSql
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The home shell fetches announcements; an ad logs its impression, and a tap logs the click and opens its link. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementsTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun idle() = repeat(30) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun helperHomeShowsAnAdThatLogsAndOpensItsLink() {
        ShadowChoreographer.setPaused(true)
        val backend = TestBackend.fresh()
        // Inserted before the activity starts so the home shell's fetch finds it; only the
        // messages, ad flag and link are set.
        TestSql.exec(backend, "insert into public.app_announcements (message_pt, message_en, is_ad, link_url) values (?, ?, true, ?)",
            "Oferta da loja", "Store offer", "https://shop.example/deal")
        runBlocking {
            SignUpFlow(AuthViewModel(), "ana@x.test", "Ana", context, "pw123456")()
            val me = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
            SupabaseHolder.client.postgrest.from("profiles").update({
                set("onboarding_mode_chosen", true); set("onboarding_completed", true)
            }) { filter { eq("id", me) } }
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        val screen = ScreenReader.describe(activity)
        // Clicked by its Portuguese text, so that message must be the one shown.
        assertTrue(screen, ScreenReader.click(activity, "Oferta da loja"))
        idle()
        // The tap must start an activity, whose action and data are then checked.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://shop.example/deal", opened.dataString)
        // Both counts come back as strings in one row, one per event type.
        assertEquals(listOf("1", "1"), TestSql.row(backend,
            "select count(*) filter (where type = 'ad_impression'), count(*) filter (where type = 'ad_click') from public.events"))
        // Destroys the activity and drains the remaining work.
        controller.pause().stop().destroy()
        idle()
    }
}
