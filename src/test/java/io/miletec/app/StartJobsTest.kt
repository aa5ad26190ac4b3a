/*
 * Robolectric tests that start MainActivity against a fresh local backend and check the work it
 * does at start: presence writes to the profile, the hard and soft update prompts, and the
 * what's-new dialog. Each test begins from signedIn(), which signs up one user, stores a feature
 * flag and writes the English language setting before any activity exists. start() launches
 * MainActivity and records its controller so that stop() can destroy any still alive. pass()
 * advances the main looper's clock in 100 ms steps with short real sleeps between them. Backend
 * rows are read and written directly through TestSql.
 */
package io.miletec.app

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.applications.UpdateChecker
import app.applications.UpdateState
import app.links.LanguagePreference
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.miletec.stubs.SupabaseServer
import io.miletec.stubs.TestSql
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** What MainActivity and the root run at start: presence while resumed, the update prompt, what's new. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var server: SupabaseServer
    private var me = ""

    @Before
    fun signedIn() {
        // With the choreographer paused, frames run only as pass() moves the looper clock, so
        // screen work keeps pace with the test's steps.
        ShadowChoreographer.setPaused(true)
        server = TestBackend.fresh()
        me = runBlocking {
            SupabaseHolder.client.auth.signUpWith(Email) { email = "p@x.test"; password = "pw123456" }
            // The user id is what lastSeen() filters on; the !! relies on the sign-up leaving a
            // session.
            SupabaseHolder.client.auth.currentUserOrNull()!!.id
        }
        // Read by every start's update check, and kept for two minutes.
        flag("photo_gate", "{}")
        // commit() writes synchronously, so the English setting is stored before the activity
        // reads it; the asserted prompt texts are English.
        context.getSharedPreferences("miletec_language", Context.MODE_PRIVATE).edit().putString("app_language", "en").commit()
        LanguagePreference.prefs = null
    }

    /**
     * The upsert sets enabled and replaces value on a key that exists, so a test's later call for
     * the same key wins; value must be valid JSON for the jsonb cast.
     */
    private fun flag(key: String, value: String) =
        TestSql.exec(server, "insert into public.feature_flags (key, enabled, value) values (?, true, ?::jsonb) on conflict (key) do update set enabled = true, value = excluded.value", key, value)

    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    /**
     * setup() takes the activity through create, start and resume, so presence and the start
     * checks begin at once.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }

    /** A running activity keeps frames pending, which would hold Compose's dispatcher in the next test. */
    @After
    fun stop() {
        // Controllers a test already destroyed itself are skipped; pass(1) then lets work posted
        // during teardown run.
        started.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        pass(1)
    }

    /**
     * Only a whole quoted string in the description counts, so a text that merely contains the
     * wanted words does not match.
     */
    private fun shows(activity: MainActivity, text: String) = ScreenReader.describe(activity).contains("\"$text\"")

    private val hfPrefs get() = context.getSharedPreferences("hf_prefs", Context.MODE_PRIVATE)

    /**
     * The row must exist and has a single column; the result is null while last_seen_at is SQL
     * null.
     */
    private fun lastSeen() = TestSql.row(server, "select last_seen_at from public.profiles where id = ?::uuid", me)!!.single()

    /** Moves the test clock in steps, letting the backend answer in between. */
    private fun pass(seconds: Long, until: () -> Boolean = { false }) {
        // Ten steps per second: pass(61) makes 610 steps, 61 s of looper time and about 3 s of
        // real time.
        repeat((seconds * 10).toInt()) {
            // The condition is checked before each step, so one already true returns without
            // moving the clock.
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Looper time is simulated, so a real pause gives the backend time to answer between
            // steps.
            Thread.sleep(5)
        }
    }

    @Test
    fun presenceIsTouchedOnResumeAndEveryMinuteOnlyWhileResumed() {
        val controller = start()
        pass(5) { lastSeen() != null }
        assertEquals(true, lastSeen() != null)

        // Clearing the column means a value seen after the next 61 s can come only from the
        // once-a-minute write.
        TestSql.exec(server, "update public.profiles set last_seen_at = null")
        pass(61) { lastSeen() != null }
        assertEquals(true, lastSeen() != null)

        controller.pause()
        TestSql.exec(server, "update public.profiles set last_seen_at = null")
        // No condition here: the full 61 s run, and the column must stay null because the activity
        // is paused.
        pass(61)
        assertNull(lastSeen())
        controller.stop().destroy()
    }

    @Test
    fun requiredVersionShowsTheHardPromptWithoutLater() {
        // 2.0.0 is above the app version 1.3.1 that the what's-new test reads back, so the
        // required version is not met.
        flag("min_required_version_android", """{"version":"2.0.0"}""")
        val activity = start().get()
        pass(10) { shows(activity, "Update to continue") }
        assertTrue(shows(activity, "Update to continue"))
        assertFalse(shows(activity, "Not now"))
        assertTrue(UpdateChecker.photoGate)
    }

    @Test
    fun newerVersionShowsTheSoftPromptAndLaterHidesItForADay() {
        // 9.0.0 is above the app version 1.3.1 but is not required, which gives the prompt that
        // has a "Not now" choice.
        flag("latest_version_android", """{"version":"9.0.0"}""")
        val activity = start().get()
        pass(10) { shows(activity, "New version available") }
        assertTrue(ScreenReader.click(activity, "Not now"))
        pass(1)
        assertFalse(shows(activity, "New version available"))
        // A fresh check right after "Not now" must leave the prompt state Idle, so the dismissal
        // holds across checks.
        runBlocking { UpdateChecker.checkForUpdate(context) }
        assertEquals(UpdateState.Idle, UpdateChecker.promptFlow.value)
    }

    @Test
    fun whatsNewShowsOnlyAfterAnUpdateAndGotItStoresTheVersion() {
        val first = start()
        // No last-seen version is stored before this start, so it records the current one and
        // shows nothing.
        pass(3)
        assertEquals("1.3.1", hfPrefs.getString("whatsNew_lastSeen", null))
        assertFalse(shows(first.get(), "What's new"))
        first.pause().stop().destroy()

        // An older stored version stands for an app that has just been updated.
        hfPrefs.edit().putString("whatsNew_lastSeen", "1.2.0").commit()
        val activity = start().get()
        pass(10) { shows(activity, "What's new") }
        assertTrue(ScreenReader.click(activity, "Got it"))
        pass(1)
        assertFalse(shows(activity, "What's new"))
        assertEquals("1.3.1", hfPrefs.getString("whatsNew_lastSeen", null))
    }
}
