/*
 * Checks blocking and unblocking from a public profile's overflow menu by driving the app on a
 * Robolectric main looper. Each test starts a fresh backend with two signed-up accounts, builds
 * MainActivity and moves to Hugo's profile by publishing a deep link. Clicks go through
 * ScreenReader by translated label, and each click is followed by idle() so coroutines and
 * recomposition settle before the next step. The session left signed in after setup is Vera's, so
 * every read of blocked_users, the table each assertion checks, runs as her.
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
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import app.profile.SimpleAction
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import io.miletec.app.TestBackend
import java.time.Duration
import io.miletec.app.ScreenReader

/** Vera blocks helper Hugo from his public profile's menu (asked first), then unblocks him from it. */
@RunWith(RobolectricTestRunner::class)
class PublicProfileMenuTest {
    /**
     * A getter rather than a stored value, so each use reads SupabaseHolder.client as it is after
     * TestBackend.fresh() has run.
     */
    private val db get() = SupabaseHolder.client.postgrest
    /**
     * Returns the id of whoever signed in last; the !! make a test fail at once if there is no
     * session.
     */
    private fun me() = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
    private fun t(key: String) = TranslationTable.translate(key)

    /**
     * Each round sleeps 100 ms of real time, so background work can progress, then advances the
     * paused main looper by 100 ms, so posted UI work runs; the default of 20 rounds gives about 2
     * s of each.
     */
    private fun idle(times: Int = 20) = repeat(times) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Searches every window, top one first, so items of a popup menu or a confirmation dialog can
     * be clicked as well as the activity's own content.
     */
    private fun click(label: String) = ScreenReader.clickInAnyWindow(label)

    /**
     * Returns the blocked_id of every blocked_users row the current session can select;
     * runBlocking keeps the read in order with the clicks before it.
     */
    private fun blockedIds() = runBlocking {
        db.from("blocked_users").select().decodeList<JsonObject>().map { it["blocked_id"]!!.jsonPrimitive.content }
    }

    /** Hugo signs up, then Vera (employer, home skipped), whose app opens on Hugo's public profile. */
    private fun openHugoAsVera(): Pair<String, ActivityController<MainActivity>> {
        // Frames advance only as the looper clock moves, so idle() can finish even while
        // animations keep running.
        ShadowChoreographer.setPaused(true)
        TestBackend.fresh()
        // SimpleAction.opened is reached statically and so outlives a single test; it is cleared
        // here so an earlier test's value can't carry into this one.
        SimpleAction.opened.value = null
        val context = ApplicationProvider.getApplicationContext<Context>()
        val helper = runBlocking {
            // Hugo signs up first so that me() right after returns his id; Vera's sign-up then
            // replaces his session.
            SignUpFlow(AuthViewModel(), "hugo@x.test", "Hugo", context, "pw123456")()
            val helper = me()
            SignUpFlow(AuthViewModel(), "vera@x.test", "Vera", context, "pw123456")()
            db.from("profiles").update({
                set("onboarding_mode_chosen", true); set("onboarding_completed", true); set("active_mode", "employer")
            }) { filter { eq("id", me()) } }
            helper
        }
        // setup() takes the activity through create, start and resume; the 30 idle rounds give
        // start-up about 3 s before the link is published.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(30)
        // Navigates by the same path an incoming link takes, with Hugo's id in the route.
        DeepLinkResolver.publishDeepLink("/user/$helper")
        idle()
        return helper to controller
    }

    @Test
    fun blockFromTheMenuThenUnblock() {
        val (helper, controller) = openHugoAsVera()
        assertTrue(click(t("common.more")))
        idle(5)
        assertTrue(click(t("v3.block.block")))
        idle(5)
        // Blocking is asked first: nothing is written until the dialog's action.
        assertEquals(emptyList<String>(), blockedIds())
        assertTrue(click(t("v3.block.action")))
        idle()
        // The expected id is lowercased before comparison, so it matches the stored value even if
        // the session reports the id in another case.
        assertEquals(listOf(helper.lowercase()), blockedIds())

        // With Hugo blocked, the reopened menu offers unblock; the empty list right after the
        // click shows that this action needs no confirmation.
        assertTrue(click(t("common.more")))
        idle(5)
        assertTrue(click(t("v3.block.unblock")))
        idle()
        assertEquals(emptyList<String>(), blockedIds())
        // The activity is torn down and the looper idled so its work ends before the next test
        // resets the backend.
        controller.pause().stop().destroy()
        idle(5)
    }

    @Test
    fun blockedUserIsListedAndUnblockedFromTheList() {
        val (helper, controller) = openHugoAsVera()
        assertTrue(click(t("common.more")))
        idle(5)
        assertTrue(click(t("v3.block.block")))
        idle(5)
        assertTrue(click(t("v3.block.action")))
        idle()
        assertEquals(listOf(helper.lowercase()), blockedIds())
        controller.get().onBackPressedDispatcher.onBackPressed()
        DeepLinkResolver.publishDeepLink("/profile")
        idle()
        assertTrue(ScreenReader.click(controller.get(), t("v3.block.listTitle")))
        idle()
        assertTrue(ScreenReader.describe(controller.get()).contains("\"Hugo\""))
        assertTrue(click(t("v3.block.unblock")))
        idle()
        assertEquals(emptyList<String>(), blockedIds())
        assertTrue(!ScreenReader.describe(controller.get()).contains("\"Hugo\""))
        controller.pause().stop().destroy()
        idle(5)
    }
}
