/*
 * Walks the help centre: a user signs up with onboarding marked done, MainActivity is deep linked
 * to the profile tab, and the help row opens a topic list. One topic then shows its answer, and
 * back leaves the help centre. The choreographer is paused, so frames and posted work advance only
 * when idle steps the main looper.
 */
package app.help

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthViewModel
import app.auth.SignUpFlow
import app.i18n.TranslationTable
import app.links.DeepLinkResolver
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.MainActivity
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The help centre, opened from the profile tab's help row. */
@RunWith(RobolectricTestRunner::class)
class HelpScreenTest {
    private fun t(key: String) = TranslationTable.translate(key)

    @Before
    fun signedUp() {
        ShadowChoreographer.setPaused(true)
        TestBackend.fresh()
        runBlocking {
            SignUpFlow(AuthViewModel(), "ana@x.test", "Ana", ApplicationProvider.getApplicationContext<Context>(), "pw123456")()
            val me = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
            // Marks onboarding finished so the activity opens the main shell rather than
            // onboarding.
            SupabaseHolder.client.postgrest.from("profiles").update({
                set("onboarding_mode_chosen", true); set("onboarding_completed", true)
            }) { filter { eq("id", me) } }
        }
    }

    /**
     * Each step sleeps 100 ms of real time for background work, then runs the main looper 100 ms
     * forward. The default 20 steps give about 2 s of each.
     */
    private fun idle(times: Int = 20) = repeat(times) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun helpRowOpensTopicsAndATopicShowsItsAnswer() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle(30)
        DeepLinkResolver.publishDeepLink("/profile")
        idle()
        assertTrue(ScreenReader.describe(activity), ScreenReader.click(activity, t("profile.helpCenter")))
        idle()
        val list = ScreenReader.describe(activity)
        assertTrue(list, list.contains(t("v3.help.secReputation")) && list.contains(t("v3.help.sealsTitle")))
        // The list shows topic titles, but an answer appears only after its topic is tapped.
        assertFalse(list, list.contains(t("v3.help.sealsBody")))
        assertTrue(ScreenReader.click(activity, t("v3.help.sealsTitle")))
        idle()
        assertTrue(ScreenReader.describe(activity), ScreenReader.describe(activity).contains(t("v3.help.sealsBody")))
        assertTrue(ScreenReader.click(activity, t("common.back")))
        idle()
        // After back, the help list's section heading must be gone.
        assertFalse(ScreenReader.describe(activity), ScreenReader.describe(activity).contains(t("v3.help.secReputation")))
        // Tears the activity down and drains the work it posts while closing.
        controller.pause().stop().destroy()
        idle(5)
    }
}
