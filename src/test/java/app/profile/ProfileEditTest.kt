/*
 * Drives the full app activity under Robolectric to check the profile editor, invite sheet,
 * punctuality view, photo picking and account deletion for a helper account. Each test starts from
 * signedUp, which resets the backend, signs up and marks the profile onboarded in helper mode, so
 * the app opens straight on its tabs. Tests open the profile by deep link, act through
 * ScreenReader clicks and semantics SetText actions, and check both the screen dump and backend
 * rows. Because the choreographer is paused, every UI step must be followed by idle so that
 * frames, coroutines and backend replies get time to run.
 */
package app.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.applications.ProfileRepository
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
import io.miletec.stubs.SupabaseServer
import io.miletec.stubs.TestSql
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/** Helper Ana's edit form, opened from the profile tab of the running app. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val auth get() = SupabaseHolder.client.auth
    private fun t(key: String) = TranslationTable.translate(key)
    /**
     * Set in signedUp so tests can run raw SQL against the same backend instance the app talks to.
     */
    private lateinit var server: SupabaseServer

    @Before
    fun signedUp() {
        // Paused frames advance only when the main looper is idled, so recomposition happens only
        // inside idle.
        ShadowChoreographer.setPaused(true)
        server = TestBackend.fresh()
        // Cleared because this value lives on a shared object and would otherwise carry over from
        // an earlier test in the same JVM.
        SimpleAction.opened.value = null
        runBlocking {
            // Sign-up leaves the new account's session active, which the next line reads.
            SignUpFlow(AuthViewModel(), "ana@x.test", "Ana", context, "pw123456")()
            val me = auth.currentSessionOrNull()!!.user!!.id
            // Marking onboarding done and the mode as helper keeps the app from opening on the
            // role choice or wizard.
            SupabaseHolder.client.postgrest.from("profiles").update({
                set("onboarding_mode_chosen", true); set("onboarding_completed", true); set("active_mode", "helper")
            }) { filter { eq("id", me) } }
        }
    }

    /**
     * Each round sleeps 100 ms of real time for the backend, then advances the main looper's clock
     * by 100 ms; the default 20 rounds give about 2 s of each.
     */
    private fun idle(times: Int = 20) = repeat(times) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun screen(activity: Activity) = ScreenReader.describe(activity)

    private fun click(activity: Activity, label: String) {
        // The screen dump is the failure message, so a missing label shows what was on screen
        // instead.
        assertTrue(screen(activity), ScreenReader.click(activity, label))
        idle()
    }

    /** Types [text] into the field showing [label] (its label or placeholder). */
    private fun type(activity: Activity, label: String, text: String) {
        // Searches the unmerged tree so a label or placeholder keeps its own Text node; a text
        // must equal the whole label, and first throws when none matches.
        var node: SemanticsNode = ScreenReader.composeRoots(activity).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        // Climbs to the nearest ancestor that owns SetText; reaching the root without one fails on
        // parent!!.
        while (node.config.getOrNull(SemanticsActions.SetText) == null) node = node.parent!!
        // The handler receives the complete new value, so callers pass the whole text rather than
        // a suffix.
        node.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    private fun openProfile(): ActivityController<MainActivity> {
        // setup runs create, start, resume and visible; the longer idle leaves time for start-up
        // work and backend replies.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(30)
        // The profile is reached by deep link rather than by tapping a tab.
        DeepLinkResolver.publishDeepLink("/profile")
        idle()
        return controller
    }

    private fun openEditor() = openProfile().also { click(it.get(), t("profile.editProfile")) }

    private fun close(controller: ActivityController<MainActivity>) {
        // Runs the rest of the lifecycle so the activity is torn down before the next test resets
        // the backend.
        controller.pause().stop().destroy()
        idle(5)
    }

    @Test
    fun blankNameIsRefusedThenNameAndCitySave() {
        val controller = openEditor()
        val activity = controller.get()
        // A single space counts as blank, so the save must be refused with the missing-fields
        // summary and the full-name hint.
        type(activity, t("edit.placeholder.yourName"), " ")
        click(activity, t("edit.saveAndClose"))
        val refused = screen(activity)
        assertTrue(refused, refused.contains(t("edit.missingFields")) && refused.contains(t("edit.missLong.fullName")))
        // The stored name is unchanged, so a refused save writes nothing.
        assertEquals("Ana", runBlocking { ProfileRepository.fetchMyProfile()!!.fullName })

        type(activity, t("edit.placeholder.yourName"), "Ana Souza")
        // A typed prefix brings up place suggestions; the saved coordinates below come from
        // clicking one.
        type(activity, t("edit.missLong.cityState"), "Hous")
        click(activity, "Houston, TX, USA")
        click(activity, t("edit.saveAndClose"))
        idle()
        val saved = runBlocking { ProfileRepository.fetchMyProfile()!! }
        assertEquals("Ana Souza", saved.fullName)
        // Checked to within 0.01 degrees on both axes.
        assertEquals(29.76, saved.latitude!!, 0.01)
        assertEquals(-95.37, saved.longitude!!, 0.01)
        // The editor has closed after saving: the menu's edit row is back and the save button is
        // gone.
        assertTrue(screen(activity), screen(activity).contains(t("profile.editProfile")) && !screen(activity).contains(t("edit.saveAndClose")))
        close(controller)
    }

    @Test
    fun theSavedPlaceCompletesTheProfileSoACapturedJobRevealsItsPhone() {
        runBlocking {
            val me = auth.currentSessionOrNull()!!.user!!.id
            // Gives the profile a photo up front, so the place saved in the editor is the one
            // field this test adds before opening the job.
            SupabaseHolder.client.postgrest.from("profiles").update({ set("photo_url", "https://x.test/p.jpg") }) { filter { eq("id", me) } }
        }
        // The poster is created with raw SQL, so no second sign-in replaces the app's session.
        val poster = TestSql.row(server, "insert into auth.users (email) values ('erin@x.test') returning id")!!.single()
        val job = TestSql.row(server, "insert into public.jobs (employer_id, title, is_captured, captured_phone) " +
            "values (?::uuid, 'Pintar', true, '(713) 555-0142') returning id", poster)!!.single()!!
        val controller = openEditor()
        val activity = controller.get()
        type(activity, t("edit.missLong.cityState"), "Hous")
        click(activity, "Houston, TX, USA")
        click(activity, t("edit.saveAndClose"))
        DeepLinkResolver.publishDeepLink("/job/$job")
        // Idles up to 10 more times, skipping the wait once the contact button shows.
        repeat(10) { if (t("v3.contact.cta") !in screen(activity)) idle() }
        click(activity, t("v3.contact.cta"))
        // The match is on the ten digits with no separators, so the revealed number must appear in
        // that unformatted form.
        assertTrue(screen(activity), screen(activity).contains("7135550142"))
        // Exactly one reveal row is recorded for the job; the count comes back as text.
        assertEquals("1", TestSql.row(server, "select count(*) from public.contact_reveals where job_id = ?::uuid", job)!!.single())
        close(controller)
    }

    @Test
    fun aiWritesTheAboutText() {
        val controller = openEditor()
        val activity = controller.get()
        click(activity, t("ai.generate"))
        idle()
        // Takes the first editable value starting with the expected greeting; first throws if the
        // generated text never appeared.
        val bio = ScreenReader.composeRoots(activity).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }.first { it.startsWith("Sou Ana") }
        assertTrue(bio, bio.length <= 280)
        close(controller)
    }

    @Test
    fun inviteShowsTheCodeAndSharesOnWhatsApp() {
        runBlocking {
            val me = auth.currentSessionOrNull()!!.user!!.id
            // Stored in lower case; the screen below must show it upper-cased.
            SupabaseHolder.client.postgrest.from("profiles").update({ set("referral_code", "ab12") }) { filter { eq("id", me) } }
        }
        val controller = openProfile()
        val activity = controller.get()
        click(activity, t("profile.inviteFriends"))
        idle()
        assertTrue(screen(activity), screen(activity).contains("\"AB12\"") && screen(activity).contains("invite.example/r/AB12"))
        click(activity, t("referral.waCta"))
        // The share is started through the application, so the intent is taken from the
        // application's shadow.
        val share = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, share.action)
        assertTrue(share.dataString, share.dataString!!.startsWith("https://wa.me/?text=") && share.dataString!!.contains("AB12"))
        close(controller)
    }

    @Test
    fun punctualityWithoutCompletedJobsIsFull() {
        val controller = openProfile()
        val activity = controller.get()
        click(activity, t("profile.punctuality"))
        idle()
        val shown = screen(activity)
        assertTrue(shown, shown.contains(t("punct.title")) && shown.contains("\"100%\"") && shown.contains(t("punct.level.excellent")))
        close(controller)
    }

    @Test
    fun twoNoShowsInTenCompletedJobsGiveEighty() {
        runBlocking {
            val db = SupabaseHolder.client.postgrest
            val ana = auth.currentSessionOrNull()!!.user!!.id
            // Signing up the employer switches the session to her, so the next line reads her id.
            SignUpFlow(AuthViewModel(), "erin@x.test", "Erin", context, "pw123456")()
            val erin = auth.currentSessionOrNull()!!.user!!.id
            val jobs = (1..10).map { n ->
                db.from("jobs").insert(buildJsonObject { put("employer_id", erin); put("title", "Job $n"); put("status", "completed") }) { select() }
                    .decodeSingle<JsonObject>()["id"]!!.jsonPrimitive.content
            }
            // Each write below runs under the account signed in just before it: the helper
            // applies, then the employer completes the applications and reports no-shows.
            auth.signInWith(Email) { email = "ana@x.test"; password = "pw123456" }
            for (job in jobs) db.from("applications").insert(buildJsonObject { put("job_id", job); put("helper_id", ana) })
            auth.signInWith(Email) { email = "erin@x.test"; password = "pw123456" }
            db.from("applications").update({ set("status", "completed") }) { filter { eq("helper_id", ana) } }
            // No-shows on 2 of the 10 completed jobs leave 8 of 10, the 80% expected below.
            for (job in jobs.take(2)) db.rpc("report_no_show", buildJsonObject { put("p_job_id", job) })
            // Signs the helper back in so the app opens on her profile.
            auth.signInWith(Email) { email = "ana@x.test"; password = "pw123456" }
        }
        val controller = openProfile()
        val activity = controller.get()
        click(activity, t("profile.punctuality"))
        idle()
        val shown = screen(activity)
        assertTrue(shown, shown.contains("\"80%\"") && shown.contains("\"10\"") && shown.contains(t("punct.level.good")))
        close(controller)
    }

    @Test
    fun pickedPhotoBecomesTheAvatar() {
        val controller = openEditor()
        val activity = controller.get()
        // Writes a small 40 by 30 JPEG into the cache directory for the picker result to point at.
        val jpeg = File(context.cacheDir, "pick.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        click(activity, t("edit.changePhoto"))
        // The photo button launches a picker for a result; the test answers it with RESULT_OK and
        // the file's URI.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpeg)))
        idle()
        // orEmpty turns a missing URL into an empty string, which fails the pattern with a
        // readable message.
        val photo = runBlocking { ProfileRepository.fetchMyProfile()!!.photoUrlHelper }.orEmpty()
        assertTrue(photo, Regex(".*/avatars/[0-9a-f-]+/avatar-\\d+\\.jpg").matches(photo))
        close(controller)
    }

    @Test
    fun typedConfirmationDeletesTheAccount() {
        val controller = openEditor()
        val activity = controller.get()
        click(activity, t("edit.deleteAccount"))
        // The confirmation field is found by the confirmation word itself, and that same word is
        // typed into it.
        type(activity, t("edit.delete.confirmWord"), t("edit.delete.confirmWord"))
        click(activity, t("edit.delete.confirmButton"))
        idle()
        assertNull(auth.currentSessionOrNull())
        // Signing in again with the old password must fail once the account is gone.
        assertTrue(runCatching { runBlocking { auth.signInWith(Email) { email = "ana@x.test"; password = "pw123456" } } }.isFailure)
        close(controller)
    }
}
