/*
 * Tests rating the other side after a finished job, the list of my ratings, and the in-app review
 * prompt. completedJob() switches sessions in a fixed order: the employer posts, the helper
 * applies, the employer selects, both confirm completion, and the employer ends signed in. The
 * tests then rate through MyRatingsScreen, through ReviewRepository, or by calling
 * submitRatingAction directly. The review prompt's counters live in the "review_prefs" shared
 * preferences, which are cleared before each test.
 */
package app.myratings

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.address.search.ShareHaptics
import app.applications.ApplicationsRepository
import app.applications.JobRepository
import app.applications.ReviewRepository
import app.i18n.TranslationTable
import app.seldazo.ReviewPrompter
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.miletec.app.TestBackend
import io.miletec.app.data.service.CreateJobPayload
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.Instant

/** Rating the other side after a job, my ratings, and the in-app review prompt. */
@RunWith(RobolectricTestRunner::class)
class RatingsTest {
    // The rule's default runs effects unconfined: a load resumed on the HTTP client's thread would
    // write the screen's states off the main thread, racing its lazy list (the pending tab stayed on
    // "empty" with its header counting 1). As in the app, effects run on the main thread here.
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>(StandardTestDispatcher())
    /**
     * A getter, so it always uses the client SupabaseHolder holds at that moment.
     */
    private val auth get() = SupabaseHolder.client.auth
    private fun t(key: String) = TranslationTable.translate(key)

    @Before
    fun fresh() {
        TestBackend.fresh()
        // Clears the prompt counters so the review prompt starts from a fresh install in every
        // test.
        compose.activity.getSharedPreferences("review_prefs", 0).edit().clear().commit()
    }

    /**
     * With a name, signs up a new user carrying full_name in its metadata, without signing out
     * first. Without a name, signs out and back in as an existing user. Returns the signed-in
     * user's id.
     */
    private suspend fun signIn(email: String, name: String? = null): String {
        if (name != null) auth.signUpWith(Email) { this.email = email; password = "pw123456"; data = buildJsonObject { put("full_name", name) } }
        else { auth.signOut(); auth.signInWith(Email) { this.email = email; password = "pw123456" } }
        return auth.currentSessionOrNull()!!.user!!.id
    }

    /** Employer E and helper H finish job J ("Paint a fence"); E is signed in. Returns (E, H, J). */
    private fun completedJob(): Triple<String, String, String> = runBlocking {
        val e = signIn("e@x.test", "Erin Employer")
        val job = JobRepository.insertJob(CreateJobPayload(employer_id = e, title = "Paint a fence"))!!.id
        // Needed because signIn with a name does not sign out the current user.
        auth.signOut()
        val h = signIn("h@x.test", "Hugo Helper")
        ApplicationsRepository.applyToJob(job, "I can help")
        signIn("e@x.test")
        ApplicationsRepository.select(ApplicationsRepository.listForJob(job).single().id, job)
        JobRepository.confirmJobCompletion(job)
        signIn("h@x.test")
        JobRepository.confirmJobCompletion(job)
        signIn("e@x.test")
        Triple(e, h, job)
    }

    @Test
    fun employerRatesHelperFromPendingAndHelperSeesItAfterRatingBack() {
        val (e, h, job) = completedJob()
        compose.setContent { MyRatingsScreen(onClose = {}, initialTab = 2) }
        // rateName is a format pattern that takes the reviewee's name.
        val rateHugo = String.format(t("myratings.rateName"), "Hugo Helper")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(rateHugo)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Paint a fence").assertExists()
        compose.onNodeWithText(rateHugo).performClick()

        // Scores 5,4,5,4,5: a row's empty stars come after those left empty in the rows above.
        var leftEmpty = 0
        for (score in listOf(5, 4, 5, 4, 5)) {
            // Worked through: 5 picks index 4, leaving 0 empty. 4 picks index 3, leaving 1. 5
            // picks index 1+4=5, still 1. 4 picks index 1+3=4, leaving 2. 5 picks index 2+4=6.
            compose.onAllNodesWithText("☆")[leftEmpty + score - 1].performClick()
            leftEmpty += 5 - score
        }
        compose.onAllNodes(hasText(t("rating.commentLabel"))).onFirst().performTextInput("Great")
        compose.onNodeWithText(t("rating.send")).performClick()
        // A fresh install is due for the review prompt; "later" closes it and the sheet.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(t("ratePrompt.later"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(t("ratePrompt.later")).performClick()
        // The pending list ends empty once the only rating is sent.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(t("myratings.empty.pendingTitle"))).fetchSemanticsNodes().isNotEmpty() }

        runBlocking {
            val row = ReviewRepository.fetchRatingsByReviewer(e).single()
            // Overall is the mean of the five scores, 23/5 = 4.6. Locale.US keeps a dot as the
            // decimal sign.
            assertEquals(listOf("employer", "Great", "4.6"), listOf(row.reviewer_role, row.comment, "%.1f".format(java.util.Locale.US, row.overall)))
            // toHours truncates, and the 0.1-day tolerance allows about 2.4 hours either side of
            // 14 days.
            val days = Duration.between(Instant.now(), Instant.parse(row.expires_at)).toHours() / 24.0
            assertEquals(14.0, days, 0.1)
            assertTrue(ReviewRepository.fetchPendingReviews().isEmpty())

            signIn("h@x.test")
            // The helper sees no review of themselves until they rate back.
            assertTrue(ReviewRepository.fetchReviewsForReviewee(h).isEmpty())
            // The helper rates the employer with a comment of one space.
            ReviewRepository.submitRating(job, e, "helper", listOf(5, 5, 5, 5, 5), " ")
            assertEquals(listOf("Great"), ReviewRepository.fetchReviewsForReviewee(h).map { it.comment })
            // A blank comment is stored as null.
            assertNull(ReviewRepository.fetchRatingsByReviewer(h).single().comment)
        }
    }

    @Test
    fun eachHelperOfAJobDoneByTwoIsPendingForTheEmployer() = runBlocking {
        val e = signIn("e@x.test", "Erin Employer")
        // Two workers are needed, so both applications can be selected.
        val job = JobRepository.insertJob(CreateJobPayload(employer_id = e, title = "Move boxes", workers_needed = 2))!!.id
        for ((email, name) in listOf("h@x.test" to "Hugo Helper", "i@x.test" to "Ivy Helper")) {
            auth.signOut()
            signIn(email, name)
            ApplicationsRepository.applyToJob(job, "I can help")
        }
        signIn("e@x.test")
        ApplicationsRepository.listForJob(job).forEach { ApplicationsRepository.select(it.id, job) }
        JobRepository.confirmJobCompletion(job)
        // Only one helper confirms here, and both helpers must still be pending for the employer.
        signIn("h@x.test")
        JobRepository.confirmJobCompletion(job)
        signIn("e@x.test")
        assertEquals(setOf("Hugo Helper", "Ivy Helper"), ReviewRepository.fetchPendingReviews().map { it.revieweeName }.toSet())
    }

    @Test
    fun refusedSendsShowTheirMessages() {
        val (_, h, job) = completedJob()
        val error = mutableStateOf<String?>(null)
        val haptics = ShareHaptics(object : HapticFeedback { override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {} }, null)
        // Sends as the employer about the helper, with five scores of 5 and an empty comment; only
        // the job id varies.
        suspend fun send(jobId: String) = submitRatingAction(
            jobId, h, "employer", "", haptics, compose.activity, mutableStateOf(false), error,
            mutableStateOf(listOf(5, 5, 5, 5, 5)), mutableStateOf(false), mutableStateOf(false),
        )
        runBlocking {
            send(job)
            // The second send for the same job is refused and shows alreadySubmitted.
            send(job)
            assertEquals(t("rating.alreadySubmitted"), error.value)

            // A list of four scores makes submitRating throw IllegalArgumentException.
            val fourScores = runCatching { ReviewRepository.submitRating(job, h, "employer", listOf(5, 4, 5, 4), "") }
            assertTrue(fourScores.exceptionOrNull() is IllegalArgumentException)
        }
    }

    @Test
    fun reviewPromptIsDueOncePerVersionAndCase26ShowsNothingWithoutAStore() {
        val activity = compose.activity
        // With cleared prefs the prompt is due, and the check itself leaves positive_actions at 1.
        assertTrue(ReviewPrompter.shouldPromptReview(activity))
        assertEquals(1, activity.getSharedPreferences("review_prefs", 0).getInt("positive_actions", 0))
        // Once a prompt is recorded as shown, the prompt is no longer due.
        ReviewPrompter.recordPromptShown()
        assertFalse(ReviewPrompter.shouldPromptReview(activity))

        var dismissed = false
        // Runs the review flow. After the main looper drains, the dismiss callback must have run
        // and no activity may have been started.
        ReviewPrompter.launchReviewFlow({ dismissed = true }, activity)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(dismissed)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
