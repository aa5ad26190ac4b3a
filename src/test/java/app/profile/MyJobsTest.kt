/*
 * Tests MyJobsScreen in a bare ComponentActivity under Robolectric against a fresh backend. Before
 * each test, the backend holds one job created by the signed-in employer. The screen is read
 * through ScreenReader text dumps and through semantics nodes, both of the main compose roots and
 * of bottom sheets, which are separate dialog windows. JobStateAction is also called directly with
 * a counter state and an action number. Stopping the backend before such calls checks that the
 * counter only moves when the backend call succeeds. The helpers share the paused Choreographer
 * and idle's fixed clock steps.
 */
package app.profile

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.applications.ApplicationsRepository
import app.applications.JobRepository
import app.i18n.TranslationTable
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import io.miletec.app.data.service.CreateJobPayload
import kotlinx.coroutines.MainScope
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

/** The employer's jobs list (PullRefreshContent v1) and the job actions JobStateAction launches. */
@RunWith(RobolectricTestRunner::class)
class MyJobsTest {
    private var jobId = ""

    /**
     * Pauses frames, starts a fresh backend, signs up the employer and creates one job. The
     * session stays on that employer for the tests.
     */
    @Before
    fun employerWithAJob() {
        ShadowChoreographer.setPaused(true)
        TestBackend.fresh()
        runBlocking {
            SupabaseHolder.client.auth.signUpWith(Email) { email = "eva@x.test"; password = "pw123456" }
            val uid = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
            jobId = JobRepository.insertJob(CreateJobPayload(employer_id = uid, title = "Limpar quintal"))!!.id
        }
    }

    /**
     * Twenty rounds of 100 ms real sleep plus 100 ms looper time. The real sleep lets backend
     * replies land, and the looper time moves the test clock two seconds.
     */
    private fun idle() = repeat(20) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Settles, forces a layout pass, settles again, then returns the screen's text. The layout is
     * needed so lazily placed cards exist in the semantics tree.
     */
    private fun laidOut(activity: ComponentActivity): String {
        idle()
        ScreenReader.layOut(activity)
        idle()
        return ScreenReader.describe(activity)
    }

    private fun t(key: String) = TranslationTable.translate(key)

    /** The latest sheet's semantics nodes (a sheet is a dialog window of its own). */
    private fun sheet(merged: Boolean): List<SemanticsNode> = ScreenReader.dialogNodes(merged)

    /**
     * Matches a node whose text equals the label exactly. first throws if the sheet has no such
     * node, which fails the test at the missing label.
     */
    private fun inSheet(label: String, merged: Boolean = true) =
        sheet(merged).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }

    /**
     * Calls the node's click action directly, then waits for the result.
     */
    private fun clickInSheet(label: String) {
        inSheet(label).config[SemanticsActions.OnClick].action!!()
        idle()
    }

    @Test
    fun unpaidUnseenJobGetsNoPayAdviceAndAWaitingApplicantStaysAfterDismiss() {
        runBlocking {
            val auth = SupabaseHolder.client.auth
            val uid = auth.currentSessionOrNull()!!.user!!.id
            // Pay 0, five views, open and created 25 hours ago: the conditions the test expects to
            // produce the no-pay advice.
            SupabaseHolder.client.postgrest.from("jobs").update(buildJsonObject {
                put("pay", 0.0); put("view_count", 5); put("status", "open")
                put("created_at", java.time.Instant.now().minusSeconds(25 * 3600).toString())
            }) { filter { eq("id", jobId) } }
            // A second, newer job gets an applicant from another account. The employer then signs
            // back in so the screen lists her jobs.
            val painted = JobRepository.insertJob(CreateJobPayload(employer_id = uid, title = "Pintar cerca"))!!.id
            auth.signOut()
            auth.signUpWith(Email) { email = "hugo@x.test"; password = "pw123456" }
            ApplicationsRepository.applyToJob(painted, null)
            auth.signOut()
            auth.signInWith(Email) { email = "eva@x.test"; password = "pw123456" }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MyJobsScreen {} }
        val screen = laidOut(activity)
        assertTrue(screen, screen.contains(t("v3.jobAdvice.noPay")) && screen.contains(t("v3.jobAdvice.waitingOne")))
        // The newer job (the waiting one) comes first, so its dismiss is the first.
        assertTrue(ScreenReader.click(activity, t("v3.jobAdvice.dismiss")))
        // Dismissing the first card's advice still leaves the waiting-applicant advice on screen.
        assertTrue(laidOut(activity).contains(t("v3.jobAdvice.waitingOne")))
    }

    @Test
    fun aHiddenJobLeavesTheListAndAFailedArchiveLeavesTheCounter() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MyJobsScreen {} }
        val screen = laidOut(activity)
        assertTrue(screen, screen.contains("Limpar quintal"))

        val job = runBlocking { JobRepository.getJobById(jobId)!! }
        val counter = mutableStateOf(0)
        val error = mutableStateOf<String?>("old")
        // Action 1 succeeds: the counter goes from 0 to 1, the old error is cleared to null, and
        // the job no longer appears in the recent jobs.
        JobStateAction(job, MainScope(), error, activity, counter, 1).invoke()
        idle()
        assertEquals(1, counter.value)
        assertEquals(null, error.value)
        assertTrue(runBlocking { JobRepository.getMyRecentJobs() }.isEmpty())

        // Starts another fresh backend and stops it at once, so the next backend calls fail.
        TestBackend.fresh().stop()
        JobStateAction(job, MainScope(), error, activity, counter, 3).invoke()
        idle()
        // The failed action 3 leaves the counter at 1.
        assertEquals(1, counter.value)
    }

    @Test
    fun cancelWithTheOtherReasonAndItsTextCancelsTheJob() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MyJobsScreen {} }
        laidOut(activity)
        // The sheet opens with the job's actions. Choosing cancel leads to the reason list.
        openFirstCardsActions(activity)
        clickInSheet(t("v3.myJobs.actionCancel"))
        clickInSheet(t("cancel.reason.other"))
        // "other" needs its text before the cancel can be confirmed.
        assertTrue(SemanticsProperties.Disabled in inSheet(t("cancel.confirm")).config)
        // Unmerged nodes let the placeholder's own text node be found. The loop climbs parents to
        // the text field that accepts SetText.
        var field = inSheet(t("cancel.describePlaceholder"), merged = false)
        while (field.config.getOrNull(SemanticsActions.SetText) == null) field = field.parent!!
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("Choveu"))
        idle()
        clickInSheet(t("cancel.confirm"))
        // Reads the job row to check the status, reason and free text stored by the confirm.
        val row = runBlocking { SupabaseHolder.client.postgrest.from("jobs").select { filter { eq("id", jobId) } }.decodeSingle<JsonObject>() }
        assertEquals("canceled", row["status"]!!.jsonPrimitive.content)
        assertEquals("other", row["cancel_reason"]!!.jsonPrimitive.content)
        assertEquals("Choveu", row["cancel_reason_other"]!!.jsonPrimitive.content)
    }

    /** The card's share button (its first unlabelled button) opens the job's actions. */
    private fun openFirstCardsActions(activity: ComponentActivity) {
        // Calls the share button's click action directly, then settles.
        ScreenReader.cardShareButton(activity).config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /**
     * Counts nodes that have a long-click action, taking that as one per job card.
     */
    private fun cards(activity: ComponentActivity): Int {
        laidOut(activity)
        return ScreenReader.composeRoots(activity).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .count { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
    }

    @Test
    fun unarchiveAndRepostFromTheSheetReloadTheListAndFailuresLeaveTheCounter() {
        // The job starts archived, so the sheet offers unarchive.
        runBlocking { JobRepository.archiveJob(jobId, true) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MyJobsScreen {} }
        // Records the card count before the repost, as the base for the doubling check below.
        val one = cards(activity)
        openFirstCardsActions(activity)
        clickInSheet(t("v3.myJobs.actionUnarchive"))
        // Only the reload after a success gives the card its archive action back.
        laidOut(activity)
        openFirstCardsActions(activity)
        assertTrue(sheet(true).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == t("v3.myJobs.actionArchive") } })
        // Repost adds a new job, so the list reloads with twice the cards.
        clickInSheet(t("v3.myJobs.actionRepost"))
        assertEquals(2 * one, cards(activity))

        val job = runBlocking { JobRepository.getJobById(jobId)!! }
        val counter = mutableStateOf(0)
        // With the backend stopped, both action 0 and action 2 fail, so the counter stays at 0.
        TestBackend.fresh().stop()
        JobStateAction(job, MainScope(), mutableStateOf(null), activity, counter, 0).invoke()
        JobStateAction(job, MainScope(), mutableStateOf(null), activity, counter, 2).invoke()
        idle()
        assertEquals(0, counter.value)
    }

    @Test
    fun hourlyPayBelowTheCategorysLowerQuarterGetsLowPayAdvice() {
        runBlocking {
            val uid = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
            val jobs = SupabaseHolder.client.postgrest.from("jobs")
            // An hourly pay of 10 in "limpeza", open, with five views and 25 hours old, is set up
            // to be compared against the category's other hourly pays.
            jobs.update(buildJsonObject {
                put("pay", 10.0); put("pay_type", "hourly"); put("category", "limpeza"); put("view_count", 5); put("status", "open")
                put("created_at", java.time.Instant.now().minusSeconds(25 * 3600).toString())
            }) { filter { eq("id", jobId) } }
            // With 10, 15, 15, 20, 20 the category's p25 is 15; these older jobs come after it in the list.
            for (pay in listOf(15.0, 15.0, 20.0, 20.0)) jobs.insert(buildJsonObject {
                // These four jobs are 48 hours old, so the job under test stays first in the list.
                // Sorted, the five pays are 10, 15, 15, 20, 20, and 10 falls below the p25 of 15.
                put("employer_id", uid); put("title", "Outra"); put("category", "limpeza"); put("pay", pay); put("pay_type", "hourly")
                put("created_at", java.time.Instant.now().minusSeconds(48 * 3600).toString())
            })
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MyJobsScreen {} }
        val screen = laidOut(activity)
        // The low-pay advice shows with its call to action.
        assertTrue(screen, screen.contains(t("v3.jobAdvice.lowPayCta")))
    }
}
