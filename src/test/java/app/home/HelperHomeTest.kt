/*
 * Drives the helper home screen in two ways. HelperHomeTest composes HelperComposables.HomeScreen
 * and JobCard directly under a compose rule. HelperHomeActivityTest launches MainActivity under
 * Robolectric and reads the screen through ScreenReader. Each test first sets up backend state
 * with TestBackend.fresh() or helperWithJobsNear, then signs users up or inserts rows through the
 * repositories or raw postgrest calls. The activity tests pause the Choreographer and pump the
 * main looper with idle() after every action, since frames and results posted to the main thread
 * only land when the looper advances.
 */
package app.home

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.i18n.TranslationTable
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.MainActivity
import io.miletec.app.ScreenReader
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import w1.helperWithJobsNear
import androidx.compose.ui.test.junit4.createComposeRule
import app.applications.JobRepository
import app.applications.ProfileRepository
import app.links.CommunityLocale
import app.links.ProfileCache
import app.seals.JobCard
import io.miletec.app.data.dto.JobDto
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.miletec.app.TestBackend
import io.miletec.app.data.service.CreateJobPayload
import io.miletec.app.data.service.UpdatePayload
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The helper's home tab against the backend replacement: the open job an employer posted shows. */
@RunWith(RobolectricTestRunner::class)
class HelperHomeTest {
    /**
     * Hosts whatever each test sets as content; waitUntil on it polls the semantics tree until the
     * condition holds or the timeout fails the test.
     */
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun helperHomeShowsAnOpenJob() {
        // runBlocking finishes the sign-ups and inserts before setContent, so the screen's first
        // load already sees the job and the helper's coordinates.
        runBlocking {
            TestBackend.fresh()
            val auth = SupabaseHolder.client.auth
            // The employer signs up first so the job's employer_id is a real user id; signing out
            // before the helper signs up leaves the helper as the current session.
            auth.signUpWith(Email) { email = "emp@x.test"; password = "pw123456" }
            val emp = auth.currentSessionOrNull()!!.user!!.id
            // The job sits at latitude 0.5 and the helper at 0,0, half a degree apart, and the
            // test expects the card to appear at that distance.
            JobRepository.insertJob(CreateJobPayload(employer_id = emp, title = "Clean a house", category = "Cleaning", latitude = 0.5, longitude = 0.0))
            auth.signOut()
            auth.signUpWith(Email) { email = "helper@x.test"; password = "pw123456" }
            // updateProfile acts on the signed-in helper, giving that profile the coordinates 0,0.
            ProfileRepository.updateProfile(UpdatePayload(latitude = 0.0, longitude = 0.0))
        }
        compose.setContent { HelperComposables.HomeScreen({}, {}) }
        // substring = true matches the title inside a longer card text; the load gets up to 30
        // seconds.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Clean a house", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theRecruitNudgeGoesAwayWhenDismissed() {
        runBlocking {
            TestBackend.fresh()
            SupabaseHolder.client.auth.signUpWith(Email) { email = "helper@x.test"; password = "pw123456" }
        }
        compose.setContent { HelperComposables.HomeScreen({}, {}) }
        // The nudge text comes from TranslationTable, so the check holds in whatever language is
        // current.
        val nudge = TranslationTable.translate("home.recruitAvail.title")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(nudge)).fetchSemanticsNodes().isNotEmpty() }
        // The dismiss control is scrolled into view before the click.
        compose.onNodeWithText(TranslationTable.translate("common.dismiss")).performScrollTo().performClick()
        // Passes only once no node carries the nudge title.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(nudge)).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aShownJobCardDropsItsOtherCommunityFlagOnceTheProfileReadGivesThatCommunity() {
        TestBackend.fresh()
        // With ProfileCache cleared no community is known for the viewer, so the card starts out
        // showing the job's community flag.
        ProfileCache.clear()
        // A bare JobDto with community hispanic; every other field takes its default.
        compose.setContent { JobCard(JobDto(id = "j1", employer_id = "e1", title = "Paint a fence", community = "hispanic"), {}) }
        val flag = CommunityLocale.flagEmoji("hispanic")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(flag)).fetchSemanticsNodes().isNotEmpty() }
        // Saving the job's own community makes it no longer another community, and the card must
        // drop the flag without the test setting content again.
        ProfileCache.save("hispanic")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(flag)).fetchSemanticsNodes().isEmpty() }
    }
}

/** The helper's home through MainActivity (a compose rule in the class would hold the session back). */
@RunWith(RobolectricTestRunner::class)
class HelperHomeActivityTest {
    /**
     * Thirty steps of a real 100 ms sleep followed by 100 ms of looper time, about 3 seconds in
     * all, so background calls finish and their results get dispatched.
     */
    private fun idle() = repeat(30) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Used for the ⋯ menu and its pause item, which are looked up in any window rather than only
     * in the activity.
     */
    private fun click(label: String) = ScreenReader.clickInAnyWindow(label)

    /** Category of each of my availabilities that is active. */
    private fun activeAvailabilities() = runBlocking {
        // Only active rows are fetched, and each is mapped to its category, so assertions compare
        // category names.
        SupabaseHolder.client.postgrest.from("helper_availability").select { filter { eq("active", true) } }
            .decodeList<JsonObject>().map { it["category"]!!.jsonPrimitive.content }
    }

    @Test
    fun homeShowsAnOpenJobAndTheJobsTabListsItAndTheCleaningChipFiltersIt() {
        // With the Choreographer paused, frames are drawn only when idle() advances the looper.
        ShadowChoreographer.setPaused(true)
        // The jobs below are posted under the helper's own profile id.
        val me = helperWithJobsNear(0).profileId
        runBlocking {
            val jobs = SupabaseHolder.client.postgrest.from("jobs")
            // Two jobs in different categories at latitudes 0.2 and 0.1, so the Cleaning chip
            // later has one to keep and one to hide.
            jobs.insert(buildJsonObject { put("employer_id", me); put("title", "Paint a wall"); put("category", "Painting"); put("latitude", 0.2); put("longitude", 0.0) })
            jobs.insert(buildJsonObject { put("employer_id", me); put("title", "Clean a house"); put("category", "Cleaning"); put("latitude", 0.1); put("longitude", 0.0) })
        }
        // setup() runs create, start and resume; idle() then lets the first load arrive.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        // The whole screen description is the failure message, so a failed assert prints what was
        // on screen.
        assertTrue(ScreenReader.describe(activity), ScreenReader.describe(activity).contains("Clean a house"))
        assertTrue(ScreenReader.click(activity, TranslationTable.translate("tab.jobs")))
        idle()
        ScreenReader.layOut(activity)
        assertTrue(ScreenReader.describe(activity), ScreenReader.describe(activity).contains("Paint a wall"))
        // The chip is found by the translation of cat.house_cleaning while the job's stored
        // category is Cleaning, so this checks that the chip maps onto that category.
        assertTrue(ScreenReader.click(activity, TranslationTable.translate("cat.house_cleaning")))
        idle()
        ScreenReader.layOut(activity)
        val shown = ScreenReader.describe(activity)
        // Filtering must both keep the Cleaning job and drop the Painting one.
        assertTrue(shown, shown.contains("Clean a house") && !shown.contains("Paint a wall"))
        // Tearing the activity down and idling lets pending work settle before the next test.
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun pauseDeactivatesTheAvailabilityAndResumeReactivatesTheNewest() {
        ShadowChoreographer.setPaused(true)
        val me = helperWithJobsNear(0).profileId
        runBlocking {
            val rows = SupabaseHolder.client.postgrest.from("helper_availability")
            // The older row is inactive and gets an explicit early created_at; the next row takes
            // its default, which makes it the newest.
            rows.insert(buildJsonObject { put("helper_id", me); put("category", "Older"); put("active", false); put("created_at", "2020-01-01T00:00:00Z") })
            rows.insert(buildJsonObject { put("helper_id", me); put("category", "Newest"); put("active", true) })
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        assertTrue(ScreenReader.describe(activity), ScreenReader.describe(activity).contains("Newest"))
        // ⋯ opens the card's menu; its pause item is clicked next by translated label.
        assertTrue(click("⋯"))
        idle()
        assertTrue(click(TranslationTable.translate("home.cardPause")))
        idle()
        // After pausing, no row is active at all.
        assertEquals(emptyList<String>(), activeAvailabilities())
        // Resume must reactivate only the newest row, not the older inactive one.
        assertTrue(ScreenReader.click(activity, TranslationTable.translate("home.availability.resume")))
        idle()
        assertEquals(listOf("Newest"), activeAvailabilities())
        controller.pause().stop().destroy()
        idle()
    }
}
