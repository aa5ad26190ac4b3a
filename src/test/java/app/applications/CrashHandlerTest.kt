/*
 * Checks CrashHandler once with the backend up and once with it stopped. Each test wraps a
 * previous handler that only sets a flag, calls uncaughtException directly, and then checks that
 * the flag was set.
 */
package app.applications

import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.miletec.app.TestBackend
import io.miletec.stubs.TestSql
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The handler MileTecApp installs: a crash_reports row, then the earlier handler. */
@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    private var previousCalled = false
    /**
     * Only sets previousCalled; the tests read it to see that the exception was handed on.
     */
    private val previous = Thread.UncaughtExceptionHandler { _, _ -> previousCalled = true }

    @Test
    fun crashIsReportedForTheSignedInUserThenHandedOn() {
        val server = TestBackend.fresh()
        val me = runBlocking {
            SupabaseHolder.client.auth.signUpWith(Email) { email = "c@x.test"; password = "pw123456" }
            SupabaseHolder.client.auth.currentUserOrNull()!!.id
        }
        // MileTecApp installed it at start.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)

        // Calls the handler directly on the test thread instead of throwing, so the test keeps
        // running after the report.
        CrashHandler(previous).uncaughtException(Thread.currentThread(), RuntimeException("boom"))

        val row = TestSql.row(server, "select user_id::text, source, error_message, app_version from public.crash_reports")
        // The row holds the signed-in user's id, the source tag, the exception message and the app
        // version string.
        assertEquals(listOf(me, "android.uncaught", "boom", "1.5.31 (208)"), row)
        assertTrue(previousCalled)
    }

    @Test
    fun backendDownStillHandsTheCrashOn() {
        // The backend is stopped right after the reset, and the handler must still call the
        // previous handler.
        TestBackend.fresh().stop()
        CrashHandler(previous).uncaughtException(Thread.currentThread(), RuntimeException("boom"))
        assertTrue(previousCalled)
    }
}
