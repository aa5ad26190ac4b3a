/*
 * Tests the application lifecycle end to end: a helper applies, the employer selects, rejects or
 * deselects, and the helper confirms or withdraws. Every step goes through repository calls or the
 * app's action functions, never through raw requests. The shared state is the auth session on
 * SupabaseHolder's client. Helpers switch users by signing out and in, so each call must run under
 * the right user. Employer actions get throwaway busy and reload states, and the helper's list is
 * loaded into HelperList. The second class instead renders the employer's applicants screen and
 * checks which phone number becomes visible.
 */
package app.jobs

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.address.search.ShareHaptics
import app.applications.ApplicationCard
import app.applications.ApplicationsRepository
import app.applications.JobRepository
import app.job.applyJobTask
import app.job.LaunchedEffectLambda
import app.job.deselectApplication
import app.job.rejectApplicationTask
import app.profile.ApplicationSubmitter
import app.profile.WithdrawAction
import app.links.AnalyticsTracker
import app.links.ApplicationsState
import app.links.ProfileCache
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.realtime
import io.miletec.app.MainActivity
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.service.CreateJobPayload
import io.miletec.stubs.TestSql
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Helper applies, employer selects/rejects/deselects, helper confirms or withdraws; against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ApplicationsFlowTest {
    /**
     * A getter, so each use reads the client SupabaseHolder holds at that moment rather than one
     * captured when the test instance was built.
     */
    private val auth get() = SupabaseHolder.client.auth
    /**
     * A HapticFeedback that does nothing, so the action functions can run outside any composition.
     */
    private val haptics = ShareHaptics(object : androidx.compose.ui.hapticfeedback.HapticFeedback {
        override fun performHapticFeedback(hapticFeedbackType: androidx.compose.ui.hapticfeedback.HapticFeedbackType) {}
    }, null)
    /**
     * Set by fresh() before every test and read by the tests and helpers.
     */
    private var employer = ""
    private var job = ""

    @Before
    fun fresh() = runBlocking {
        TestBackend.fresh()
        employer = signUp("emp@x.test")
        job = JobRepository.insertJob(CreateJobPayload(employer_id = employer, title = "Move boxes"))!!.id
        // Leaves no session behind, so each test chooses its first user itself; apply() signs up a
        // new helper.
        auth.signOut()
    }

    /**
     * Leaves the new user signed in and returns their id. The !! turns a sign-up that yields no
     * session into an immediate failure. An email can be signed up only once per fresh backend.
     */
    private suspend fun signUp(email: String): String {
        auth.signUpWith(Email) { this.email = email; password = "pw123456" }
        return auth.currentSessionOrNull()!!.user!!.id
    }

    /**
     * Signs out first, so the sign-in replaces whichever user is current.
     */
    private suspend fun signIn(email: String) {
        auth.signOut()
        auth.signInWith(Email) { this.email = email; password = "pw123456" }
    }

    /**
     * Signs up a new helper, who stays signed in, applies to the shared job, then reads back that
     * helper's own application for its id.
     */
    private suspend fun apply(email: String): String {
        signUp(email)
        ApplicationsRepository.applyToJob(job, null)
        return ApplicationsRepository.getMyApplicationForJob(job)!!.id
    }

    /**
     * Holds the five states that ApplicationCard.loadApplications writes, in place of a screen.
     * status() uses single(), so it fails unless exactly one application is loaded.
     */
    private class HelperList {
        val loading = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        val apps = mutableStateOf<List<ApplicationDto>>(emptyList())
        val jobs = mutableStateOf<Map<String, JobDto>>(emptyMap())
        val employers = mutableStateOf<Map<String, ProfileDto>>(emptyMap())
        suspend fun load() = ApplicationCard.loadApplications(loading, error, apps, jobs, employers)
        fun status() = apps.value.single().status
    }

    /**
     * Runs one employer action with fresh busy and reload states. It asserts the busy id is null
     * again afterwards and returns how many times the action bumped reload; one reload returns 1.
     */
    private suspend fun employerAction(app: ApplicationDto, action: suspend (androidx.compose.runtime.MutableState<String?>, androidx.compose.runtime.MutableState<Int>) -> Unit): Int {
        val busy = mutableStateOf<String?>(null)
        val reload = mutableStateOf(0)
        action(busy, reload)
        assertNull(busy.value)
        return reload.value
    }

    @Test
    fun employerSelectsHelperConfirmsAndTheContactShowsTheWhatsapp() = runBlocking {
        apply("h@x.test")
        // Runs while the helper is still signed in, so the filter matches the helper's own profile
        // row.
        SupabaseHolder.client.postgrest.from("profiles").update(buildJsonObject { put("whatsapp", "+12125551234") }) {
            filter { eq("id", auth.currentUserOrNull()!!.id) }
        }
        signIn("emp@x.test")
        val app = ApplicationsRepository.listForJob(job).single()
        // The employer's select action bumps reload once.
        assertEquals(1, employerAction(app) { busy, reload -> applyJobTask(app, haptics, busy, employer, reload) })

        signIn("h@x.test")
        // This apply is Kotlin's scope function, not the private apply(email); being inline, it
        // lets the suspend load() run inside runBlocking.
        val list = HelperList().apply { load() }
        assertEquals("selected", list.status())
        assertEquals("Move boxes", list.jobs.value[app.job_id]?.title)
        val busy = mutableStateOf<String?>(null)
        val job = list.jobs.value.getValue(app.job_id)
        // Invoked with the runBlocking scope; afterwards the application must be matched and the
        // busy id cleared.
        ApplicationSubmitter(app, haptics, busy, job, list.employers.value[employer], list.loading, list.error, list.apps, list.jobs, list.employers)(this)
        assertEquals("matched", list.status())
        assertNull(busy.value)
        // After the confirm, the tracked chat must name the employer as the other user and point
        // at a conversation row.
        val chat = AnalyticsTracker.instance.value!!
        assertEquals(employer, chat.otherUserId)
        val row = SupabaseHolder.client.postgrest.from("conversations").select { filter { eq("id", chat.conversationId) } }
            .decodeSingle<kotlinx.serialization.json.JsonObject>()
        // toString on a JSON string keeps its quotes, so trim('"') strips them before comparing
        // the row's three ids.
        assertEquals(listOf(employer, app.helper_id, app.job_id), listOf("employer_id", "helper_id", "job_id").map { row[it]!!.toString().trim('"') })

        signIn("emp@x.test")
        val contact = ApplicationsRepository.getContact(app.helper_id)
        // The contact comes back as a pair: its first part null, its second the helper's saved
        // whatsapp.
        assertEquals(null to "+12125551234", contact)
    }

    @Test
    fun rejectDeselectAndWithdrawReloadTheStatus() = runBlocking {
        val first = apply("h1@x.test")
        val second = apply("h2@x.test")
        signIn("emp@x.test")
        // Keyed by id, so each action can take the exact row apply() returned for that helper.
        val apps = ApplicationsRepository.listForJob(job).associateBy { it.id }
        // Order matters: the first helper is rejected, and the second is selected and then
        // deselected. The final map shows that deselecting returns a row to pending.
        employerAction(apps.getValue(first)) { busy, reload -> rejectApplicationTask(apps.getValue(first), busy, reload) }
        employerAction(apps.getValue(second)) { busy, reload -> applyJobTask(apps.getValue(second), haptics, busy, employer, reload) }
        employerAction(apps.getValue(second)) { busy, reload -> deselectApplication(apps.getValue(second), busy, reload) }
        val now = ApplicationsRepository.listForJob(job).associate { it.id to it.status }
        assertEquals(mapOf(first to "rejected", second to "pending"), now)

        signIn("h2@x.test")
        val list = HelperList().apply { load() }
        val busy = mutableStateOf<String?>(null)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // WithdrawAction takes the application id, not the row.
        WithdrawAction(second, haptics, busy, context, list.loading, list.error, list.apps, list.jobs, list.employers)(this)
        assertEquals("withdrawn", list.status())
        assertNull(busy.value)
    }

    @Test
    fun withdrawWithTheBackendDownToastsAndClearsTheBusyId() = runBlocking {
        val id = apply("h@x.test")
        val list = HelperList().apply { load() }
        // Starts a fresh backend and stops it at once, so the withdraw's request cannot reach a
        // server.
        TestBackend.fresh().stop()
        val busy = mutableStateOf<String?>(null)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        WithdrawAction(id, haptics, busy, context, list.loading, list.error, list.apps, list.jobs, list.employers)(this)
        // Drains the main looper so the toast posted there exists before ShadowToast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.i18n.TranslationTable.translate("apps.withdraw.error"), ShadowToast.getTextOfLatestToast())
        assertNull(busy.value)
    }

    @Test
    fun aWithdrawTappedWhileOneRunsStartsNoOther() = runBlocking {
        val id = apply("h@x.test")
        val list = HelperList().apply { load() }
        // The dialog is open for this application while "earlier" is already in progress. After
        // the button runs, the dialog is closed, the running id is untouched and the row is still
        // pending.
        val dialogId = mutableStateOf<String?>(id)
        val running = mutableStateOf<String?>("earlier")
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The withdraw dialog's button (JobFormComposable mode 0); coroutineScope waits for anything it launched.
        kotlinx.coroutines.coroutineScope {
            LaunchedEffectLambda(this, dialogId, running, list.loading, list.error, list.apps, list.jobs, list.employers, context, id, haptics).invoke()
        }
        assertNull(dialogId.value)
        assertEquals("earlier", running.value)
        assertEquals("pending", ApplicationsRepository.getMyApplicationForJob(job)!!.status)
    }

    @Test
    fun employerOpensTheCandidatesFromTheHomeShellAndSelects() {
        // Frames are paused, so layout only happens when the test drives the main looper or calls
        // laidOut.
        ShadowChoreographer.setPaused(true)
        runBlocking {
            apply("h@x.test")
            signIn("emp@x.test")
            // Marks the employer's onboarding as chosen and completed before the activity is
            // built.
            SupabaseHolder.client.postgrest.from("profiles").update(buildJsonObject {
                put("onboarding_mode_chosen", true); put("onboarding_completed", true)
            }) { filter { eq("id", employer) } }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opens the candidates of the shared job directly.
        ProfileCache.open(ApplicationsState.JobApplications(job))
        val select = app.i18n.TranslationTable.translate("v3.empJobDetail.select")
        waitFor { laidOut(activity).contains(select) }
        assertTrue(ScreenReader.click(activity, select))
        val selected = app.i18n.TranslationTable.translate("job.status.selected")
        waitFor { laidOut(activity).contains(selected) }
        assertEquals("selected", runBlocking { ApplicationsRepository.listForJob(job).single().status })

        // While the screen is open a second helper applies: his row comes live, without a refresh.
        waitFor { SupabaseHolder.client.realtime.subscriptions.any { it.key.contains(job) && it.value.status.value == RealtimeChannel.Status.SUBSCRIBED } }
        // After selecting, no select button is left on screen.
        assertTrue(!laidOut(activity).contains(select))
        // apply() signs in the second helper while the screen stays open.
        runBlocking { apply("h2@x.test") }
        waitFor { laidOut(activity).contains(select) }
        // Closing the screen removes its channel.
        app.links.ActionStore.closeSheet()
        // Closing must remove every subscription whose key contains the job id.
        waitFor { SupabaseHolder.client.realtime.subscriptions.keys.none { it.contains(job) } }
    }

    /**
     * Forces a layout first, since frames are paused, then returns the screen's text description.
     */
    private fun laidOut(activity: android.app.Activity): String {
        ScreenReader.layOut(activity)
        return ScreenReader.describe(activity)
    }

    /**
     * Polls for up to 10 s of wall time. Each round advances the main looper by 100 ms and then
     * checks, then sleeps 50 ms so network work on other threads can finish. It throws
     * AssertionError on timeout.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}

/** The employer's applicants screen, drawn by a compose rule. */
@RunWith(RobolectricTestRunner::class)
class ApplicationsScreenTest {
    /**
     * A StandardTestDispatcher queues effects instead of running them unconfined.
     */
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>(StandardTestDispatcher())
    private val auth get() = SupabaseHolder.client.auth

    @Test
    fun theContactShowsOnlyUnderTheMatchedHelperWhoseButtonWasTapped() {
        // Kept because TestSql needs the running backend.
        val backend = TestBackend.fresh()
        val job = runBlocking {
            auth.signUpWith(Email) { email = "emp@x.test"; password = "pw123456" }
            val job = JobRepository.insertJob(CreateJobPayload(employer_id = auth.currentUserOrNull()!!.id, title = "Move boxes"))!!.id
            // Two helpers apply, each saving a different whatsapp number while signed in as
            // themselves.
            for ((email, number) in listOf("h1@x.test" to "+12125551234", "h2@x.test" to "+13125551234")) {
                auth.signOut()
                auth.signUpWith(Email) { this.email = email; password = "pw123456" }
                ApplicationsRepository.applyToJob(job, null)
                SupabaseHolder.client.postgrest.from("profiles").update(buildJsonObject { put("whatsapp", number) }) {
                    filter { eq("id", auth.currentUserOrNull()!!.id) }
                }
            }
            // Raw SQL sets every application of the job to matched, skipping the select and
            // confirm steps.
            TestSql.exec(backend, "update public.applications set status = 'matched' where job_id = ?::uuid", job)
            auth.signOut()
            // The employer signs in last, so the screen loads as the employer.
            auth.signInWith(Email) { email = "emp@x.test"; password = "pw123456" }
            job
        }
        compose.setContent { JobApplicationsScreen({}, job, {}) }
        val phone = app.i18n.TranslationTable.translate("v3.empJobDetail.phone")
        // Waits for two phone buttons, one under each matched helper.
        compose.waitUntil(30_000) { compose.onAllNodesWithText(phone).fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText(phone)[0].performClick()
        // Matches either helper's number. After tapping only the first button, exactly one number
        // may be shown.
        val number = hasText("+12125551234") or hasText("+13125551234")
        compose.waitUntil(30_000) { compose.onAllNodes(number).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, compose.onAllNodes(number).fetchSemanticsNodes().size)
    }
}
