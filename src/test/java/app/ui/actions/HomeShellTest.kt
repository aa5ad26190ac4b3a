/*
 * Launches MainActivity under Robolectric after signing up a fresh account and checks what the
 * root shows: the role choice for a new user, or the tabs once onboarding is marked done. Tests
 * drive the screen with ScreenReader clicks and deep links, then check the screen dump, the stored
 * profile and the active mode. Two tests stop the backend, once before launch and once before the
 * role is saved, to check that a failing backend neither re-asks a set-up user for a role nor
 * keeps a role it could not save.
 */
package app.ui.actions

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthViewModel
import app.auth.SignUpFlow
import app.i18n.TranslationTable
import app.links.ActionStore
import app.links.ActiveMode
import app.links.ActiveModeManager
import app.links.DeepLinkResolver
import io.miletec.app.data.dto.ProfileDto
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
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

/** The signed-in root: role choice first, then the tabs. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Kept so tests can stop the backend partway through.
     */
    private lateinit var backend: io.miletec.stubs.SupabaseServer

    @Before
    fun signedUp() {
        // Paused so frames advance only inside idle.
        ShadowChoreographer.setPaused(true)
        backend = TestBackend.fresh()
        runBlocking { SignUpFlow(AuthViewModel(), "ana@x.test", "Ana", context, "pw123456")() }
    }

    /** Lets the backend answer (real time) while the app's frames and coroutines run (test clock). */
    private fun idle() = repeat(30) {
        // 30 rounds of 100 ms give about 3 s of real time and 3 s of test clock per call.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun screen(activity: android.app.Activity) = ScreenReader.describe(activity)

    @Test
    fun newUserChoosesARoleThenTheWizardOpens() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        assertTrue(screen(activity), screen(activity).contains(TranslationTable.translate("onboard.mode.title")))
        // Picking a role card does not leave the screen; the continue button below commits it.
        ScreenReader.click(activity, TranslationTable.translate("onboard.mode.helper.eyebrow"))
        idle()
        assertTrue(ScreenReader.click(activity, TranslationTable.translate("common.continue")))
        idle()
        val chosen = runBlocking {
            // Reads the profile row without a filter and decodes it as one object.
            SupabaseHolder.client.postgrest.from("profiles").select().decodeSingle<ProfileDto>()
        }
        assertEquals(true, chosen.onboardingModeChosen)
        assertEquals(ActiveMode.Helper, ActiveModeManager.activeMode.value)
        assertFalse(screen(activity), screen(activity).contains(TranslationTable.translate("onboard.mode.title")))
        // Once the role is saved the wizard opens at step 1 of 11.
        assertTrue(screen(activity), screen(activity).contains("1 / 11"))
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun setUpUserGetsTabsAndLinksSwitchThem() {
        val job = runBlocking {
            val me = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
            // Onboarding is marked done but no mode is set.
            SupabaseHolder.client.postgrest.from("profiles").update({
                set("onboarding_mode_chosen", true); set("onboarding_completed", true)
            }) { filter { eq("id", me) } }
            SupabaseHolder.client.postgrest.from("jobs").insert(buildJsonObject {
                // A pay of 80 must later show as $80 on the job screen.
                put("employer_id", me); put("title", "Pintar a cerca"); put("pay", 80)
            }) { select() }.decodeSingle<JsonObject>()["id"]!!.jsonPrimitive.content
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        assertFalse(screen(activity), screen(activity).contains(TranslationTable.translate("onboard.mode.title")))
        // The notifications label is clickable only once the tabs are shown.
        assertTrue(screen(activity), ScreenReader.click(activity, TranslationTable.translate("notif.title")))
        idle()
        // Matches the dump's exact text-line format, so the title must appear as a text node and
        // not only as the tab label.
        assertTrue(screen(activity), screen(activity).contains("[text]   \"${TranslationTable.translate("notif.title")}\""))
        // Closes the notifications sheet before the links below.
        ActionStore.closeSheet()
        // Each link switches the view in turn: search shows the category list, rate shows the
        // ratings page and the job link shows the job with its pay.
        DeepLinkResolver.publishDeepLink("/search?city=Austin")
        idle()
        assertTrue(screen(activity), screen(activity).contains("\"${TranslationTable.translate("cat.home_office")}\""))
        DeepLinkResolver.publishDeepLink("/rate")
        idle()
        assertTrue(screen(activity), screen(activity).contains(TranslationTable.translate("myratings.title")))
        DeepLinkResolver.publishDeepLink("/job/$job")
        idle()
        assertTrue(screen(activity), screen(activity).contains("\"Pintar a cerca\""))
        assertTrue(screen(activity), screen(activity).contains("\"$80\""))
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun aSetUpUserStartingOfflineIsNotAskedForARoleAgain() {
        runBlocking {
            val me = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
            SupabaseHolder.client.postgrest.from("profiles").update({
                set("onboarding_mode_chosen", true); set("onboarding_completed", true)
            }) { filter { eq("id", me) } }
        }
        // Stopped before launch, so the start's profile read cannot succeed.
        backend.stop()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The start's profile read fails only after the client gives up (about 15 s).
        repeat(8) { idle() }
        val activity = controller.get()
        assertFalse(screen(activity), screen(activity).contains(TranslationTable.translate("onboard.mode.title")))
        // The tabs still show although the profile could not be read.
        assertTrue(screen(activity), screen(activity).contains(TranslationTable.translate("notif.title")))
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun aRoleTheBackendCannotSaveKeepsTheChoiceOpenAndTheMode() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        ScreenReader.click(activity, TranslationTable.translate("onboard.mode.employer.eyebrow"))
        idle()
        // Stopped after the employer card is picked and before continue, so the save fails.
        backend.stop()
        assertTrue(ScreenReader.click(activity, TranslationTable.translate("common.continue")))
        idle()
        assertTrue(screen(activity), screen(activity).contains(TranslationTable.translate("onboard.mode.title")))
        // The mode stays helper, the role screen stays open and nothing is written to the mode
        // preferences.
        assertEquals(ActiveMode.Helper, ActiveModeManager.activeMode.value)
        assertEquals(null, context.getSharedPreferences("miletec_mode", Context.MODE_PRIVATE).getString("active_mode", null))
        controller.pause().stop().destroy()
        idle()
    }
}
