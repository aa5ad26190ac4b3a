/*
 * Tests the availability flow for a signed-up helper. The first test drives the form on
 * MainActivity from the available tab; the second calls PublishAvailabilityJob directly with no
 * session. Results are read back from the helper_availability table through active(), which keeps
 * only rows with active set, and from the profile row. Text is entered through the Compose SetText
 * semantics action rather than key events, clicks go through ScreenReader by translated label, and
 * idle() after each step lets UI and network work settle.
 */
package app.ui.availability

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthViewModel
import app.auth.SignUpFlow
import app.i18n.TranslationTable
import app.supabase.SupabaseHolder
import app.ui.main.MainViewModel
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.MainActivity
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import io.miletec.app.data.dto.AvailabilityDto
import io.miletec.app.data.dto.ProfileDto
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

/** A helper publishes, edits and pauses an availability from the centre button. */
@RunWith(RobolectricTestRunner::class)
class AvailabilityScreenTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun helperSignedUp() {
        // Frames advance only with the looper clock, so idle() can finish while animations run.
        ShadowChoreographer.setPaused(true)
        TestBackend.fresh()
        runBlocking {
            SignUpFlow(AuthViewModel(), "ana@x.test", "Ana", context, "pw123456")()
            // Marks onboarding done with the helper mode active for the new user, filtered on her
            // own id, so start-up skips onboarding.
            SupabaseHolder.client.postgrest.from("profiles").update({
                set("onboarding_mode_chosen", true); set("onboarding_completed", true); set("active_mode", "helper")
            }) { filter { eq("id", SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id) } }
        }
    }

    private fun t(key: String) = TranslationTable.translate(key)

    private fun idle() = repeat(30) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Types [text] into the text field labelled [label]. */
    private fun type(activity: android.app.Activity, label: String, text: String) {
        // Searches every Compose root's merged semantics for the first node that has a text entry
        // equal to label and accepts SetText; first() throws if none matches, so a missing field
        // fails the test.
        val node = ScreenReader.composeRoots(activity).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true && n.config.getOrNull(SemanticsActions.SetText) != null }
        // Calls the SetText action directly, replacing the field's whole text with the given
        // string.
        node.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    private fun active() = runBlocking {
        // Only rows with active = true are returned, so a paused availability drops out of the
        // list.
        SupabaseHolder.client.postgrest.from("helper_availability").select { filter { eq("active", true) } }.decodeList<AvailabilityDto>()
    }

    @Test
    fun publishEditAndPause() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        assertTrue(ScreenReader.click(activity, t("tab.available")))
        idle()
        // The screen dump is passed as the message, so a failed click shows what was on screen.
        assertTrue(ScreenReader.describe(activity), ScreenReader.click(activity, t("cat.plumbing")))
        // The result of this click is not checked; the weekday picks that follow and the asserted
        // days_of_week depend on the recurring toggle taking effect.
        ScreenReader.click(activity, t("avail.recurring"))
        idle()
        ScreenReader.click(activity, t("weekday.mon"))
        ScreenReader.click(activity, t("weekday.wed"))
        // Only the end time is typed; the start keeps the form's own value, asserted below as
        // 08:00:00.
        type(activity, t("avail.end"), "12:00")
        // The hourly field carries the profile stat label, and its value is stored on the profile
        // as hourlyRate, not on the availability row.
        type(activity, t("userprof.statHourly"), "25")
        type(activity, t("avail.quickDescription"), "Leaks, faucets, small repairs")
        idle()
        assertTrue(ScreenReader.click(activity, t("common.save")))
        idle()
        // single() throws unless exactly one active row exists.
        val row = active().single()
        // The stored category is Plumbing, while the click used the translated label.
        assertEquals("Plumbing", row.category)
        // Times are stored and returned with seconds, so 12:00 typed reads back as 12:00:00.
        assertEquals("08:00:00", row.start_time)
        assertEquals("12:00:00", row.end_time)
        assertEquals(listOf("mon", "wed"), row.days_of_week)
        // An unfiltered select read with decodeSingle, so it expects exactly one profile row to be
        // visible.
        val profile = runBlocking { SupabaseHolder.client.postgrest.from("profiles").select().decodeSingle<ProfileDto>() }
        assertEquals(25.0, profile.hourlyRate)
        assertTrue(ScreenReader.click(activity, t("avail.success.done")))
        idle()

        // Opened again, the form edits the active one, description included; saving keeps one active row.
        assertTrue(ScreenReader.click(activity, t("tab.available")))
        idle()
        assertTrue(ScreenReader.describe(activity), ScreenReader.describe(activity).contains(t("avail.editTitle")))
        assertTrue(ScreenReader.click(activity, t("common.save")))
        idle()
        assertEquals("Leaks, faucets, small repairs", active().single().description)

        assertTrue(ScreenReader.click(activity, t("tab.available")))
        idle()
        // Pausing should leave no active row and take the pause button off the screen.
        assertTrue(ScreenReader.click(activity, t("avail.pause")))
        idle()
        assertEquals(0, active().size)
        assertTrue(!ScreenReader.describe(activity).contains(t("avail.pause")))
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun publishWithoutSessionShowsAnErrorAndStoresNothing() {
        // Clears the session so the job runs with no user signed in.
        runBlocking { SupabaseHolder.client.auth.clearSession() }
        val error = mutableStateOf<String?>(null)
        val published = mutableStateOf(false)
        // Wraps one argument in its own mutable state; the positional arguments below must follow
        // PublishAvailabilityJob's constructor order.
        fun <T> s(v: T) = mutableStateOf(v)
        runBlocking {
            // Runs the job directly, without an activity; error and published are held in
            // variables so they can be read after run().
            PublishAvailabilityJob(
                MainViewModel(), {}, {}, s(false), error, s(setOf("Plumbing")), s(""), s(false), s("today"), s(""),
                s<Double?>(null), s<Double?>(null), s("08:00"), s("12:00"), s(emptySet<String>()), s(emptySet<String>()), s("25"),
                s(false), s(false), s(false), s(false), s<AvailabilityDto?>(null), published,
            ).run()
        }
        // The failure must set a message, leave published false and store no active row.
        assertTrue(error.value != null)
        assertTrue(!published.value)
        assertEquals(0, active().size)
    }
}
