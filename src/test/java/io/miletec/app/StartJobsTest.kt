package io.miletec.app

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.miletec.stubs.SupabaseServer
import io.miletec.stubs.TestSql
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        ShadowChoreographer.setPaused(true)
        server = TestBackend.fresh()
        me = runBlocking {
            SupabaseHolder.client.auth.signUpWith(Email) { email = "p@x.test"; password = "pw123456" }
            SupabaseHolder.client.auth.currentUserOrNull()!!.id
        }
    }

    private fun lastSeen() = TestSql.row(server, "select last_seen_at from public.profiles where id = ?::uuid", me)!!.single()

    /** Moves the test clock in steps, letting the backend answer in between. */
    private fun pass(seconds: Long, until: () -> Boolean = { false }) {
        repeat((seconds * 10).toInt()) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    @Test
    fun presenceIsTouchedOnResumeAndEveryMinuteOnlyWhileResumed() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        pass(5) { lastSeen() != null }
        assertEquals(true, lastSeen() != null)

        TestSql.exec(server, "update public.profiles set last_seen_at = null")
        pass(61) { lastSeen() != null }
        assertEquals(true, lastSeen() != null)

        controller.pause()
        TestSql.exec(server, "update public.profiles set last_seen_at = null")
        pass(61)
        assertNull(lastSeen())
        controller.stop().destroy()
    }
}
