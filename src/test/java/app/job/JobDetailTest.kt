/*
 * Tests the job detail screen and the actions it builds on, mostly by calling those actions
 * directly with MutableState holders instead of composing the screen. @Before gives every test the
 * backend from TestBackend.fresh(), an employer signed up and one job posted by that employer. A
 * test that signs no one else up therefore acts as the job's owner. Actions report through the
 * states they are handed, and the tests read those alongside rows fetched back through the
 * repositories or postgrest. waitFor polls a check while advancing the main looper and fails after
 * 15 seconds.
 */
package app.job

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.address.search.ShareHaptics
import app.applications.ApplicationsRepository
import app.applications.JobRepository
import app.i18n.TranslationTable
import app.jobs.ShareJobAction
import app.links.AnalyticsTracker
import app.links.SavedJobsRepository
import app.profile.HideJobAction
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.service.CreateJobPayload
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A helper opens a job and applies; the rules the detail screen rests on, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class JobDetailTest {
    private val auth get() = SupabaseHolder.client.auth
    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A ShareHaptics whose HapticFeedback does nothing, shared by every action that takes one.
     */
    private val haptics = ShareHaptics(object : androidx.compose.ui.hapticfeedback.HapticFeedback {
        override fun performHapticFeedback(hapticFeedbackType: androidx.compose.ui.hapticfeedback.HapticFeedbackType) {}
    }, null)
    /**
     * Set in fresh: the employer's user id, then the id of the job they posted.
     */
    private var employer = ""
    private var job = ""
    /**
     * Kept so a test can run SQL against it directly, as the weekly-limit test does.
     */
    private lateinit var server: io.miletec.stubs.SupabaseServer

    @Before
    fun fresh() = runBlocking {
        // Pausing the Choreographer keeps frame callbacks from running until the looper is
        // advanced.
        ShadowChoreographer.setPaused(true)
        server = TestBackend.fresh()
        employer = signUp("emp@x.test")
        // The location São Paulo, SP reappears as the sao-paulo segment in the shared links
        // checked below.
        job = JobRepository.insertJob(CreateJobPayload(employer_id = employer, title = "Move boxes", location = "São Paulo, SP", pay = 40.0))!!.id
    }

    private suspend fun signUp(email: String): String {
        // Signing out first lets this switch users mid-test; the returned id is the new current
        // user.
        auth.signOut()
        auth.signUpWith(Email) { this.email = email; password = "pw123456" }
        return auth.currentSessionOrNull()!!.user!!.id
    }

    /**
     * Bundles the states JobApplyAction writes so a test can run it and read status, error and the
     * flags afterwards; two further states are passed fresh and not kept.
     */
    private class Apply(val jobId: String, val haptics: ShareHaptics) {
        val applying = mutableStateOf(false)
        val status = mutableStateOf<String?>(null)
        val error = mutableStateOf<String?>(null)
        val loading = mutableStateOf(false)
        val applied = mutableStateOf(false)
        val limit = mutableStateOf(false)
        suspend fun run() = JobApplyAction(jobId, haptics, applying, status, error, loading, mutableStateOf(null), mutableStateOf<ProfileDto?>(null), applied, limit).run()
    }

    @Test
    fun helperOpensTheJobAndApplies() {
        runBlocking { signUp("h@x.test") }
        // The review prompt was already asked in this version, so the success card stays up.
        context.getSharedPreferences("review_prefs", 0).edit().putString("last_prompted_version", context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "?").commit()
        // A plain ComponentActivity hosts the screen alone, without MainActivity's navigation.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { JobDetailScreen.Screen(job) {} }
        val apply = TranslationTable.translate("job.action.apply")
        // A pay of 40.0 is expected to render as $40.
        waitFor { ScreenReader.describe(activity).let { "Move boxes" in it && "$40" in it && apply in it } }
        // The WhatsApp button opens wa.me with the job's link.
        assertTrue(ScreenReader.click(activity, "WhatsApp"))
        val sent = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        // The share text is the URL-decoded query that follows the text= prefix.
        val text = java.net.URLDecoder.decode(sent.dataString!!.removePrefix("https://wa.me/?text="), "UTF-8")
        // The link carries the city segment and the first 8 characters of the job id with dashes
        // removed; an id starting a1b2c3d4-e5f6 gives a1b2c3d4.
        assertTrue(text, "/vaga/sao-paulo/${job.replace("-", "").take(8)}" in text)
        assertTrue(ScreenReader.click(activity, apply))
        // A profile that has not acked the marketplace terms is asked first; accepting stores the ack and applies.
        waitFor { ScreenReader.clickInDialog(TranslationTable.translate("mktTerms.apply")) }
        waitFor { TranslationTable.translate("apply.success.title") in ScreenReader.describe(activity) }
        assertEquals("pending", runBlocking { ApplicationsRepository.getMyApplicationForJob(job)?.status })
        // The ack is written apart from the application, so it is polled for.
        waitFor { runBlocking { app.applications.ProfileRepository.fetchMyProfile()?.marketplaceAckAt } != null }
        // The success card's chat step closes it and opens the thread with the employer (ApplyEventTracker).
        AnalyticsTracker.instance.value = null
        assertTrue(ScreenReader.describe(activity), ScreenReader.click(activity, TranslationTable.translate("apply.step3.title")))
        waitFor { AnalyticsTracker.instance.value != null }
        val thread = runBlocking {
            // The conversation is looked up by the id the tracker recorded; decodeSingle expects
            // exactly one row.
            SupabaseHolder.client.postgrest.from("conversations").select { filter { eq("id", AnalyticsTracker.instance.value!!.conversationId) } }.decodeSingle<JsonObject>()
        }
        assertEquals(employer, thread["employer_id"]!!.jsonPrimitive.content)
        // The success card has closed.
        assertFalse(TranslationTable.translate("apply.success.title") in ScreenReader.describe(activity))
    }

    @Test
    fun applyingTwiceKeepsTheStatusAndShowsTheError() = runBlocking {
        signUp("h@x.test")
        Apply(job, haptics).run()
        val again = Apply(job, haptics).apply { run() }
        assertNull(again.status.value)
        assertFalse(again.applying.value || again.applied.value || again.loading.value)
        assertNotNull(again.error.value)
        assertEquals("pending", ApplicationsRepository.getMyApplicationForJob(job)?.status)
    }

    @Test
    fun theApplyButtonWaitsForReadyThenStopsAtTheWeeklyLimit() = runBlocking {
        // A feature flag row with limit 0 is inserted or overwritten, so the helper has no
        // applications left for the week.
        io.miletec.stubs.TestSql.exec(server, "insert into public.feature_flags (key, enabled, value) values ('apply_paywall', true, '{\"limit\": 0}'::jsonb) on conflict (key) do update set enabled = true, value = excluded.value")
        signUp("h@x.test")
        val ready = mutableStateOf(false)
        val applied = mutableStateOf(false)
        // status, error, owner id, owner, limit reached, apply loading, "needs setup", then the rest
        val s = List(14) { mutableStateOf<Any?>(null) }
        // tap runs SubmitAction in the given scope; coroutineScope waits for any children it
        // launches before the asserts.
        val tap = { scope: kotlinx.coroutines.CoroutineScope ->
            SubmitAction(scope, mutableStateOf(false), mutableStateOf(false), applied, ready, job, haptics,
                s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11], s[12], s[13])()
        }
        kotlinx.coroutines.coroutineScope { tap(this) }
        // Before ready is true, the tap sets the needs-setup state and never reaches the limit
        // check.
        assertEquals(true, s[6].value)
        assertNull(s[4].value)
        ready.value = true
        kotlinx.coroutines.coroutineScope { tap(this) }
        // Once ready, the limit of 0 is hit: the limit state is set, no status is written, nothing
        // is applied and no application row exists.
        assertEquals(true, s[4].value)
        assertNull(s[0].value)
        assertFalse(applied.value)
        assertNull(ApplicationsRepository.getMyApplicationForJob(job))
    }

    @Test
    fun theOwnerCannotApplyAndHidesTheJob() = runBlocking {
        // No other user is signed up, so the job's owner is applying to their own job.
        val own = Apply(job, haptics).apply { run() }
        assertNotNull(own.error.value)
        assertFalse(own.applied.value)

        val dto = JobRepository.getJobById(job)!!
        // The job is among the open jobs before hiding.
        assertTrue(JobRepository.getOpenJobsDefault(50).any { it.id == job })
        val refresh = mutableStateOf(0)
        // HideJobAction is invoked as a function; idling lets its toast post on the main looper.
        HideJobAction(context, dto, refresh)()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TranslationTable.translate("v3.myJobs.deletedToast"), ShadowToast.getTextOfLatestToast())
        // A successful hide bumps refresh from 0 to 1.
        assertEquals(1, refresh.value)

        signUp("h@x.test")
        // Once hidden, the job is missing from the open list for another user too.
        assertFalse(JobRepository.getOpenJobsDefault(50).any { it.id == job })
        // A hide by a user who does not own the job toasts the error and leaves refresh at 1.
        HideJobAction(context, dto, refresh)()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TranslationTable.translate("common.error"), ShadowToast.getTextOfLatestToast())
        assertEquals(1, refresh.value)
    }

    @Test
    fun aNoShowBeforeTheStartIsTooEarly() = runBlocking {
        val error = mutableStateOf<String?>(null)
        val tick = mutableStateOf(0)
        // report sets the job's date and an 08:00 start and then runs the no-show action; the
        // inner runBlocking lets it be a plain lambda.
        val report = { day: java.time.LocalDate ->
            runBlocking {
                SupabaseHolder.client.postgrest.from("jobs").update(buildJsonObject { put("job_date", day.toString()); put("start_time", "08:00") }) {
                    filter { eq("id", job) }
                }
                runNoShowAction(job, mutableStateOf(false), error, tick)
            }
        }
        // Tomorrow's start has not come, so the report is refused as too early and tick stays 0.
        report(java.time.LocalDate.now().plusDays(1))
        assertEquals(TranslationTable.translate("job.noShow.tooEarly"), error.value)
        assertEquals(0, tick.value)
        // Yesterday's start has passed: the error is cleared and tick goes to 1.
        report(java.time.LocalDate.now().minusDays(1))
        assertNull(error.value)
        assertEquals(1, tick.value)
    }

    @Test
    fun theOwnerConfirmsTheCompletion() = runBlocking {
        val confirming = mutableStateOf(false)
        val s = List(12) { mutableStateOf<Any?>(null) }
        kotlinx.coroutines.coroutineScope {
            // Run by the owner, still signed in from fresh, it sets confirming and puts the
            // updated job into the fourth state.
            ConditionalLaunchAction(this, mutableStateOf(false), confirming, haptics, job,
                s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11]).invoke()
        }
        assertTrue(confirming.value)
        assertNotNull((s[3].value as io.miletec.app.data.dto.JobDto).employer_confirmed_at)
    }

    @Test
    fun revealKeepsThePhoneDigitsAndAJobWithoutContactToasts() = runBlocking {
        // A second job with no contact data, for the failing case at the end.
        val plain = JobRepository.insertJob(CreateJobPayload(employer_id = employer, title = "Paint a wall"))!!.id
        // Marks the main job as captured with a formatted phone.
        SupabaseHolder.client.postgrest.from("jobs").update(buildJsonObject { put("is_captured", true); put("captured_phone", "(11) 98765-4321") }) {
            filter { eq("id", job) }
        }
        val me = signUp("h@x.test")
        val contact = mutableStateOf<RevealedContact?>(null)
        val incomplete = mutableStateOf(false)
        val loading = mutableStateOf(false)
        // without a photo, city and coordinates the contact stays hidden behind the flag
        RevealContactTask(job, context, loading, mutableStateOf(JobRepository.getJobById(job)), contact, incomplete)
        assertTrue(incomplete.value)
        assertNull(contact.value)
        // Reset so the next run's result stands alone.
        incomplete.value = false
        // Filling photo, city and coordinates on the helper's own profile supplies what the first
        // attempt lacked.
        SupabaseHolder.client.postgrest.from("profiles").update(buildJsonObject {
            put("photo_url", "https://x.test/p.jpg"); put("city", "São Paulo"); put("latitude", -23.5); put("longitude", -46.6)
        }) { filter { eq("id", me) } }
        RevealContactTask(job, context, loading, mutableStateOf(JobRepository.getJobById(job)), contact, incomplete)
        // The phone comes back as digits only: (11) 98765-4321 becomes 11987654321.
        assertEquals("11987654321", contact.value?.phone)
        assertTrue(contact.value!!.msg.contains("Move boxes"))

        contact.value = null
        // With no job state and no contact on the row, the task toasts actionFailed and leaves all
        // its states cleared.
        RevealContactTask(plain, context, loading, mutableStateOf(null), contact, incomplete)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(contact.value)
        assertFalse(incomplete.value || loading.value)
        assertEquals(TranslationTable.translate("common.actionFailed"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun saveTogglesTheRowAndAFailedInsertReverts() = runBlocking {
        signUp("h@x.test")
        // JobLoadCoroutine toggles the saved row; the first call saves, and syncSavedJobs reads
        // the set back.
        JobLoadCoroutine(job)
        SavedJobsRepository.syncSavedJobs()
        assertEquals(setOf(job), SavedJobsRepository.savedJobsFlow.value)
        // A second call removes the row again.
        JobLoadCoroutine(job)
        SavedJobsRepository.syncSavedJobs()
        assertEquals(emptySet<String>(), SavedJobsRepository.savedJobsFlow.value)
        // A new backend is started and at once stopped, so the next insert fails and the saved set
        // must stay empty.
        TestBackend.fresh().stop()
        JobLoadCoroutine(job)
        assertEquals(emptySet<String>(), SavedJobsRepository.savedJobsFlow.value)
    }

    @Test
    fun theChooserSharesTheJobLinkAndTwoCallbacksBoostOnce() {
        val dto = runBlocking { JobRepository.getJobById(job)!! }
        val boosts = mutableStateOf<Any?>(0)
        // ShareJobAction opens a chooser and counts boosts in the given state, which starts at 0.
        ShareJobAction(context, dto, mutableStateOf<Any?>(null), haptics, kotlinx.coroutines.MainScope(), boosts)()
        val chooser = shadowOf(context).nextStartedActivity
        // The share text sits in the chooser's wrapped intent.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val short = { id: String -> id.replace("-", "").take(8) }
        // The link adds ?r= with the employer's id shortened the same way as the job id.
        assertTrue(text, "/vaga/sao-paulo/${short(job)}?r=${short(employer)}" in text)

        // The chosen-target broadcast is sent twice to the app's own package; boosts must count
        // only once.
        repeat(2) { context.sendBroadcast(Intent("com.example.jobs.SHARE_CHOSEN").setPackage(context.packageName)) }
        waitFor { boosts.value == 1 }
        // Half a second more of looper time gives a late second boost a chance to show before
        // asserting 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, boosts.value)
        // The boost is also stored on the job as last_boosted_at.
        assertNotNull(runBlocking { JobRepository.getJobById(job)!!.last_boosted_at })
    }

    /**
     * Advances the looper in 100 ms steps and checks after each, returning on the first pass;
     * after 15 seconds of wall time it fails.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
