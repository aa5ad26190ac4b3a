/*
 * Tests the onboarding wizard under Robolectric against a fresh backend, in two ways. It drives
 * the full flow through MainActivity, and it calls the wizard's parts directly:
 * OnboardingViewModel, loadNearbyJobs, PendingReferralApplier, OnboardingPhotoUploader and
 * isLocationInvalid. The Choreographer stays paused, so frames and main-thread coroutines only
 * advance when idle steps the main looper's clock. UI steps are read and acted on through
 * ScreenReader and semantics actions. type and next each end with idle, so the screen settles
 * before the next read.
 */
package app.onboarding

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.address.search.getCategories
import app.auth.AuthViewModel
import app.auth.SignUpFlow
import app.coroutine.CoroutineLauncher
import app.i18n.TranslationTable
import app.links.ActiveMode
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.MainActivity
import io.miletec.app.ScreenReader
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.ui.screens.onboarding.OnboardingDraftStore
import io.miletec.app.TestBackend
import io.miletec.stubs.SupabaseServer
import io.miletec.stubs.TestSql
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * The application context is also the Context handed to the view models, the draft store and
     * the referral applier.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use reads the current client rather than one captured when the class was
     * built.
     */
    private val db get() = SupabaseHolder.client.postgrest

    private lateinit var server: SupabaseServer

    /**
     * Pausing the Choreographer must come before any activity is built, so the tests control every
     * frame.
     */
    @Before fun start() { ShadowChoreographer.setPaused(true); server = TestBackend.fresh() }

    /** Lets the backend answer (real time) while frames and coroutines run (test clock). */
    private fun idle(times: Int = 10) = repeat(times) {
        // The real sleep lets backend HTTP replies arrive on other threads. The looper step then
        // advances the fake clock by the same 100 ms. The default of 10 rounds moves the test
        // clock by one second.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Types [text] into the step's text field. */
    private fun type(activity: android.app.Activity, text: String) {
        // Takes the first node in any compose root that accepts SetText. This relies on each
        // wizard step showing one text field.
        val field = ScreenReader.composeRoots(activity).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }
        // Calling SetText replaces the field's whole content, like typing into an empty field.
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    private fun next(activity: android.app.Activity, key: String = "common.continue") {
        // Fails with a dump of the screen if no node with the translated label could be clicked.
        assertTrue(ScreenReader.describe(activity), ScreenReader.click(activity, TranslationTable.translate(key)))
        idle()
    }

    @Test fun newHelperCompletesTheWizardAndTheDraftOutlivesARestart() {
        val uid = runBlocking {
            // Runs the app's own sign-up flow, which leaves a session whose user id is read below.
            SignUpFlow(AuthViewModel(), "ana@w.test", "Ana", app, "pw123456")()
            val id = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
            // Marks the mode as chosen on the profile. After this, launching MainActivity is
            // expected to open the wizard at its photo step.
            db.from("profiles").update({ set("onboarding_mode_chosen", true) }) { filter { eq("id", id) } }
            id
        }
        var controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Thirty rounds give the first launch three seconds of test clock to load the session and
        // profile.
        idle(30)
        var activity = controller.get()
        assertTrue(ScreenReader.describe(activity), ScreenReader.describe(activity).contains(TranslationTable.translate("onboard.step.photo")))
        next(activity)
        type(activity, "Ana Souza")
        next(activity)
        next(activity)
        type(activity, "Hous")
        // Typing "Hous" brings up place suggestions. Clicking the full label picks the city with
        // its coordinates rather than leaving only typed text.
        assertTrue(ScreenReader.describe(activity), ScreenReader.click(activity, "Houston, TX, USA"))
        // One second of test clock passes here, which is more than the 600 ms save delay, so the
        // draft is written before the activity is destroyed.
        idle()
        // The draft (name, picked city, step) is saved 600 ms after the last edit and comes back
        // after a restart.
        controller.pause().stop().destroy()
        // Lets work still queued during teardown finish before a new activity is built.
        idle()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(30)
        activity = controller.get()
        val restored = ScreenReader.describe(activity)
        // The restored draft reopens at step 4 of 11 with the picked city still set.
        assertTrue(restored, restored.contains("4 / 11") && restored.contains("Houston, TX"))
        next(activity)
        // The home shell under the wizard shows the same category names: the wizard's tile is the last.
        val tile = TranslationTable.translate(getCategories().first().labelKey)
        // last() rather than first(): the same clickable label also exists in the home shell drawn
        // under the wizard, and the wizard's tile comes later in the node list.
        ScreenReader.composeRoots(activity).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } == tile && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!()
        idle()
        // Six more steps, then the finish button, which submits the wizard. idle(20) gives the
        // save two seconds of clock.
        repeat(6) { next(activity) }
        next(activity, "onboard.finish")
        idle(20)
        assertTrue(ScreenReader.describe(activity), ScreenReader.describe(activity).contains(TranslationTable.translate("onboard.done.title")))
        next(activity)
        assertFalse(ScreenReader.describe(activity).contains(TranslationTable.translate("onboard.done.title")))
        // The home under the wizard loads the profile again: the picked city leaves no city nudge.
        assertFalse(ScreenReader.describe(activity), ScreenReader.describe(activity).contains(TranslationTable.translate("home.cityNudge.helper")))
        val profile = runBlocking { db.from("profiles").select().decodeSingle<ProfileDto>() }
        assertEquals("Ana Souza", profile.fullName)
        // The stored latitude is within 0.001 of the value the Houston pick should set, which
        // shows the coordinates from the suggestion were saved.
        assertEquals(29.7604, profile.latitude!!, 1e-3)
        assertEquals(true, profile.onboardingCompleted)
        val availability = runBlocking { db.from("helper_availability").select().decodeList<JsonObject>() }
        // toString on a JSON string primitive keeps its quotes, so they are trimmed before
        // comparing with the category id.
        assertEquals(getCategories().first().id, availability.single()["category"]!!.toString().trim('"'))
        // Finishing removes the saved draft, so a later launch would not restore the wizard.
        assertNull(OnboardingDraftStore.loadDraft(app, uid))
        controller.pause().stop().destroy()
        idle()
    }

    /**
     * Each call signs up a new account and returns its id. The session stays on that account.
     */
    private fun signUp(name: String): String = runBlocking {
        SupabaseHolder.client.auth.signUpWith(Email) { email = "$name@t.example"; password = "secret123" }
        SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
    }

    /**
     * Builds a view model outside any screen. The user id is placed in pendingRoute as it stands.
     */
    private fun wizard(uid: String) = OnboardingViewModel().apply { context = app; pendingRoute = uid }

    @Test fun aTypedCityWithoutAPickOrABlankCompanyIsRefused() = runBlocking {
        val vm = wizard(signUp("dan"))
        // A name and a typed city with no coordinates are refused in Helper mode with the
        // fill-required message.
        vm.setFullName("Dan"); vm.setLocation("Austin")
        assertFalse(vm.submit(ActiveMode.Helper))
        assertEquals(TranslationTable.translate("onboard.fillRequired"), vm.getState().errorMsg)
        // With coordinates set, Employer mode is still refused, since no company was entered.
        vm.setLocationWithCoords("Austin, TX", 30.27, -97.74)
        assertFalse(vm.submit(ActiveMode.Employer))
        assertTrue(isLocationInvalid("São Paulo", -23.55))
        assertFalse(isLocationInvalid("Austin, TX", 30.27))
    }

    /**
     * Builds three jobs around the user at latitude 30.27 on the same meridian. "near" is 0.5°
     * north, about 34.5 miles at roughly 69 miles per degree. "far" is 1.0° north, about 69 miles.
     * "mine" is at the user's own position.
     */
    @Test fun nearbyJobsWithin40Miles() = runBlocking {
        signUp("boss")
        for ((title, lat) in listOf("near" to 30.77, "far" to 31.27)) {
            db.from("jobs").insert(buildJsonObject {
                put("employer_id", SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id)
                put("title", title); put("latitude", lat); put("longitude", -97.74)
            })
        }
        SupabaseHolder.client.auth.signOut()
        val uid = signUp("cai")
        db.from("profiles").update({ set("latitude", 30.27); set("longitude", -97.74) }) { filter { eq("id", uid) } }
        db.from("jobs").insert(buildJsonObject { put("employer_id", uid); put("title", "mine"); put("latitude", 30.27); put("longitude", -97.74) })
        val nearest = mutableStateOf<JobDto?>(null)
        val count = mutableStateOf(0)
        val others = mutableStateOf<List<Pair<JobDto, Double?>>>(emptyList())
        // The states not read by this test are passed as new throwaway states.
        loadNearbyJobs(nearest, mutableStateOf(null), mutableStateOf(false), count, others, mutableStateOf(true))
        assertEquals("near", nearest.value?.title)
        // Only "near" falls within 40 miles, and the user's own job is not counted even though it
        // is at distance zero.
        assertEquals(1, count.value)
        // Without coordinates the newest jobs show, the own one still left out.
        db.from("profiles").update({ set<Double?>("latitude", null) }) { filter { eq("id", uid) } }
        loadNearbyJobs(nearest, mutableStateOf(null), mutableStateOf(false), count, others, mutableStateOf(true))
        // With no latitude, no distance filter applies, so "near" and "far" both count and "mine"
        // is still left out.
        assertEquals(2, count.value)
    }

    @Test fun partnerCodeComesFromPrefsOrTheReferralMatchAndIsSentNormalised() = runBlocking {
        val uid = signUp("pat")
        val prefs = app.getSharedPreferences("hf_referral", Context.MODE_PRIVATE)
        // commit() writes at once, so the applier reads the code in the same test.
        prefs.edit().putString("hf_pending_referral_code", "AB12").commit()
        val vm = wizard(uid)
        PendingReferralApplier(vm, app).apply()
        // The stored code is lowercased, so "AB12" becomes "ab12".
        assertEquals("ab12", vm.getState().partnerCode)
        // A filled code is never overwritten.
        prefs.edit().putString("hf_pending_referral_code", "ZZ99").commit()
        PendingReferralApplier(vm, app).apply()
        assertEquals("ab12", vm.getState().partnerCode)
        // Without a stored code, the newest unclaimed referral recorded for this address.
        prefs.edit().clear().commit()
        // A click row with ref "XY9" stands as the referral that the applier falls back to once
        // the preferences are cleared.
        db.from("deeplink_clicks").insert(buildJsonObject { put("ref", "XY9") })
        val other = wizard(uid)
        PendingReferralApplier(other, app).apply()
        assertEquals("xy9", other.getState().partnerCode)
        // A partner with code "abc" must exist for the submit to record the referral below.
        TestSql.exec(server, "insert into public.partners (code, name) values (?, ?)", "abc", "Partner")
        // The entered code has spaces and capitals. The stored referral row shows it was trimmed
        // and lowercased to "abc" before sending.
        other.updateState(other.getState().copy(partnerCode = " ABC "))
        other.setFullName("Pat"); other.setLocationWithCoords("Austin, TX", 30.27, -97.74)
        assertTrue(other.submit(ActiveMode.Helper))
        // row(...)?.single() reads the one selected column of the user's referral row.
        assertEquals("abc", TestSql.row(server, "select partner_code from public.partner_referrals where user_id = ?::uuid", uid)?.single())
    }

    @Test fun aFailedPhotoUploadSetsItsMessage() {
        val vm = wizard(signUp("pia"))
        // A picture the resolver cannot open: the upload gives no url.
        CoroutineLauncher.launch {
            // No provider answers this content Uri, so opening the picture fails.
            OnboardingPhotoUploader(app.contentResolver, Uri.parse("content://nothing.here/photo.jpg"), vm, ActiveMode.Helper).upload()
        }
        idle(10)
        assertEquals(TranslationTable.translate("onboard.photoUploadFailed"), vm.getState().errorMsg)
        // A failed upload sets the error message and leaves photoUrl unset.
        assertNull(vm.getState().photoUrl)
    }
}
