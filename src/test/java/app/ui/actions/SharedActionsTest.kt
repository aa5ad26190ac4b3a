/*
 * Exercises MainActivity for one signed-up user, Ana, whose onboarding setUpUser marks as done.
 * The tests cover opening My ratings from the profile tab, claiming a deferred link click recorded
 * before the app starts, and registering a push token on resume. Backend state is set and checked
 * through two paths: the app's own client, and raw SQL sent by TestSql to the SupabaseServer kept
 * from TestBackend.fresh(). Each test builds its own activity and destroys it at the end, idling
 * afterwards so pending work finishes.
 */
package app.ui.actions

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthViewModel
import app.auth.SignUpFlow
import app.i18n.TranslationTable
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.MainActivity
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import io.miletec.stubs.PushTokenStandIn
import io.miletec.stubs.SupabaseServer
import io.miletec.stubs.TestSql
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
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

/** The profile menu's ratings row and the deferred link, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SharedActionsTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Kept from fresh() so TestSql can run queries directly on the same backend the app talks to.
     */
    private lateinit var server: SupabaseServer
    /**
     * Holds Ana's user id, set in setup; the SQL checks and the job insert rely on it.
     */
    private var me = ""

    @Before
    fun setUpUser() {
        ShadowChoreographer.setPaused(true)
        server = TestBackend.fresh()
        // Sign-up leaves Ana's session active, so her id is read from it and used to filter the
        // profile update to her row.
        me = runBlocking {
            SignUpFlow(AuthViewModel(), "ana@x.test", "Ana", context, "pw123456")()
            val id = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
            SupabaseHolder.client.postgrest.from("profiles").update({
                set("onboarding_mode_chosen", true); set("onboarding_completed", true)
            }) { filter { eq("id", id) } }
            id
        }
    }

    /**
     * 30 rounds of 100 ms real sleep plus 100 ms of looper time, about 3 s of each.
     */
    private fun idle() = repeat(30) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun t(key: String) = TranslationTable.translate(key)

    @Test
    fun ratingsRowOfTheProfileMenuOpensMyRatings() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        assertTrue(ScreenReader.click(activity, t("tab.profile")))
        idle()
        // The match includes describe()'s [text] prefix and padding, so a button with the same
        // label would not count; before the click, the ratings title must not be showing as plain
        // text.
        assertFalse(ScreenReader.describe(activity).contains("[text]   \"${t("myratings.title")}\""))
        // The screen dump is the failure message, so a missed click shows what was visible.
        assertTrue(ScreenReader.describe(activity), ScreenReader.click(activity, t("profile.myRatings")))
        idle()
        assertTrue(ScreenReader.describe(activity), ScreenReader.describe(activity).contains("[text]   \"${t("myratings.title")}\""))
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun deferredLinkIsClaimedOnceAndOpensItsJob() {
        // Ana posts a job; select() returns the inserted row so its id can be read back.
        val job = runBlocking {
            SupabaseHolder.client.postgrest.from("jobs").insert(buildJsonObject {
                put("employer_id", me); put("title", "Pintar a cerca"); put("pay", 80)
            }) { select() }.decodeSingle<JsonObject>()["id"]!!.jsonPrimitive.content
        }
        // Records a click row with no claimed_at; the ? placeholder takes the job id, cast to
        // uuid.
        val click = "insert into public.deeplink_clicks (ip, platform, job_id) values ('127.0.0.1', 'android', ?::uuid)"
        TestSql.exec(server, click, job)
        // The first start should claim the pending click and open its job, so the job's title
        // appears on screen.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertTrue(ScreenReader.describe(first.get()), ScreenReader.describe(first.get()).contains("\"Pintar a cerca\""))
        first.pause().stop().destroy()
        idle()

        // A later start does not claim again: a new click stays unclaimed.
        TestSql.exec(server, click, job)
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Both clicks carry the same IP and platform; a count of exactly one unclaimed row shows
        // the second start left the new click alone.
        val unclaimed = TestSql.row(server, "select count(*) from public.deeplink_clicks where claimed_at is null")!!.single()
        assertEquals("1", unclaimed)
        second.pause().stop().destroy()
        idle()
    }

    @Test
    fun resumeWithPermissionRegistersThePushTokenOnce() {
        // Installed on the application before the activity is built, so registration finds it at
        // start.
        PushTokenStandIn.install(context)
        // Grants POST_NOTIFICATIONS so that resuming can register a token.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // A pause and a second resume; the count below checks that this adds no second
        // subscription.
        controller.pause().resume()
        idle()
        val rows = "select platform, native_token from public.push_subscriptions where user_id = ?::uuid"
        // Ana's row must hold platform android_fcm and PushTokenStandIn.TOKEN.
        assertEquals(listOf("android_fcm", PushTokenStandIn.TOKEN), TestSql.row(server, rows, me))
        // Counts across the whole table, so a duplicate from the first resume and the second would
        // show as 2.
        assertEquals("1", TestSql.row(server, "select count(*) from public.push_subscriptions")!!.single())
        controller.pause().stop().destroy()
        idle()
    }
}
