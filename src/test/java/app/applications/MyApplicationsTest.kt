/*
 * Opens MainActivity under Robolectric as a helper who has applied to one job, and reads the
 * screen through ScreenReader. Setup builds the data: an employer posts a job and signs out, then
 * a helper signs up, marks onboarding done and applies. The application id is kept for the link
 * test. One test reaches the list from the applications tab. The other publishes a deep link,
 * finds the selected row, withdraws through a confirm dialog, and checks both the backend status
 * and the badge on screen.
 */
package app.applications

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
import io.miletec.app.data.service.CreateJobPayload
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The helper's applications list, reached from the home shell's tab and from a link. */
@RunWith(RobolectricTestRunner::class)
class MyApplicationsTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Filled in setup from the helper's application and used to build the deep link.
     */
    private var appId = ""

    @Before
    fun helperApplied() {
        // With Choreographer frames paused, the screen only moves on when idle() advances the main
        // looper's clock.
        ShadowChoreographer.setPaused(true)
        TestBackend.fresh()
        app.links.ActionStore.closeSheet() // a link test leaves its sheet open in the shared store
        runBlocking {
            val auth = SupabaseHolder.client.auth
            auth.signUpWith(Email) { email = "emp@x.test"; password = "pw123456" }
            val employer = auth.currentSessionOrNull()!!.user!!.id
            val job = JobRepository.insertJob(CreateJobPayload(employer_id = employer, title = "Move boxes"))!!.id
            auth.signOut()
            SignUpFlow(AuthViewModel(), "hugo@x.test", "Hugo", context, "pw123456")()
            // Sets both onboarding flags on the helper's own row, while the helper is still signed
            // in from SignUpFlow.
            SupabaseHolder.client.postgrest.from("profiles").update({
                set("onboarding_mode_chosen", true); set("onboarding_completed", true)
            }) { filter { eq("id", auth.currentSessionOrNull()!!.user!!.id) } }
            ApplicationsRepository.applyToJob(job, null)
            // The helper stays signed in after setup, so each MainActivity opens as the helper.
            appId = ApplicationsRepository.getMyApplicationForJob(job)!!.id
        }
    }

    /**
     * Thirty rounds of 100 ms real sleep plus 100 ms of looper time, about three seconds in each,
     * let background backend calls finish and their results reach the UI.
     */
    private fun idle() = repeat(30) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Forces a layout and then waits before describing, so rows that are only built on layout show
     * up in the text.
     */
    private fun laidOut(activity: android.app.Activity): String {
        ScreenReader.layOut(activity)
        idle()
        return ScreenReader.describe(activity)
    }

    /**
     * Labels come from TranslationTable rather than literals, so the assertions match the text the
     * app shows for each key.
     */
    private fun t(key: String) = TranslationTable.translate(key)

    @Test
    fun applicationsTabListsTheHelpersApplication() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        // The screen description is the failure message, so a missing tab shows what was on
        // screen.
        assertTrue(ScreenReader.describe(activity), ScreenReader.click(activity, t("tab.applications")))
        idle()
        val screen = laidOut(activity)
        // Expects the all-tab label with a count of one, and a withdraw button for the single
        // application.
        assertTrue(screen, screen.contains("\"${t("v3.apps.tabAll")} (1)\"") && screen.contains("[button] \"${t("apps.withdraw")}\""))
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun applicationsLinkShowsTheJobAndTheHelperWithdraws() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        // The link carries the id saved in setup and is published after the activity is already
        // running.
        DeepLinkResolver.publishDeepLink("/applications?app=$appId")
        idle()
        // The linked row is the one marked selected (outlined).
        val screen = laidOut(activity)
        // Gathers the merged text of every node marked Selected across all compose roots, so the
        // check finds the linked row by its job title.
        val selected = ScreenReader.composeRoots(activity).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .filter { it.config.getOrNull(SemanticsProperties.Selected) == true }
            .map { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text }.orEmpty() }
        assertTrue(screen, selected.any { it.contains("Move boxes") })
        assertTrue(screen, ScreenReader.click(activity, t("apps.withdraw")))
        idle()
        // The first click only opens a confirm dialog; the click inside the dialog does the
        // withdrawal.
        assertTrue(ScreenReader.clickInDialog(t("apps.withdraw")))
        idle()
        // single() also fails the test unless the helper has exactly one application.
        val status = runBlocking { ApplicationsRepository.listMyApplications().single().status }
        assertEquals("withdrawn", status)
        assertTrue(ScreenReader.describe(activity), laidOut(activity).contains(t("v3.apps.badgeWithdrawn")))
        controller.pause().stop().destroy()
        idle()
    }
}
