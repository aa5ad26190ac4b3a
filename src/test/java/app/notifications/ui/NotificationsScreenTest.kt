/*
 * Tests the notifications screen against a fresh test backend. Each test signs up a new user and
 * writes rows straight into public.user_notifications through SQL. It then renders
 * NotificationsScreen and waits either for text on screen or for a column in the database to
 * change. The helpers row, isTrue and waitForText all depend on the server and the user id that
 * signIn sets, so signIn has to run before any of them. The tests cover tabs, day groups, badge
 * reset, deep links, delete with undo, the mark-all-read job, load failure with retry, the pending
 * rating card, and timestamp parsing.
 */
package app.notifications.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.applications.ApplicationsRepository
import app.applications.JobRepository
import app.applications.ReviewRepository
import app.i18n.TranslationTable
import app.links.AppLanguage
import app.links.DeepLinkResolver
import app.links.LanguagePreference
import app.state.AppBadges
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.miletec.app.data.dto.UserNotificationDto
import io.miletec.app.data.service.CreateJobPayload
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import io.miletec.app.TestBackend
import io.miletec.stubs.SupabaseServer
import io.miletec.stubs.TestSql
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class NotificationsScreenTest {
    /**
     * The compose rule hosts the screen for each test and provides waitUntil and node lookups.
     */
    @get:Rule val compose = createComposeRule()
    private lateinit var server: SupabaseServer
    private lateinit var me: String

    /**
     * A new backend and a new user for every test keep the tests from seeing each other's rows.
     * Forcing English lets literal strings such as "Unread (1)" and "TODAY" match. The nanoTime
     * suffix gives each sign-up a different email.
     */
    @Before fun signIn() {
        server = TestBackend.fresh()
        LanguagePreference.setLanguage(AppLanguage.EN)
        runBlocking {
            SupabaseHolder.client.auth.signUpWith(Email) { email = "n${System.nanoTime()}@test.example"; password = "secret123" }
        }
        // The !! fails setup right away if sign-up left no signed-in user.
        me = SupabaseHolder.client.auth.currentUserOrNull()!!.id
    }

    /**
     * Inserts a row for the signed-in user with created_at set daysAgo days before now. For
     * example, 0 lands under TODAY and 1 under YESTERDAY. The data argument must be JSON text
     * because of the jsonb cast. Values bind to the placeholders in order.
     */
    private fun row(type: String, title: String, read: Boolean, deleted: Boolean, daysAgo: Int, data: String) = TestSql.exec(
        server,
        "insert into public.user_notifications (user_id, event_type, title, read, deleted, created_at, data) " +
            "values (?::uuid, ?, ?, ?, ?, now() - make_interval(days => ?), ?::jsonb)",
        me, type, title, read, deleted, daysAgo, data,
    )

    /**
     * The column name is spliced into the SQL text and the title is bound. Titles differ within
     * each test, so this reads a single row's flag.
     */
    private fun isTrue(column: String, title: String) =
        TestSql.bool(server, "select $column from public.user_notifications where title = ?", title)

    /**
     * Waits up to 30 seconds for at least one node whose text is exactly the given string.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test fun tabsDayGroupsBadgeAndOpenLink() {
        // Of these four rows, only "Ana wrote" is unread and shown. "Gone" is deleted, and the tab
        // counts below show that only two rows are listed.
        row("new_message", "Ana wrote", false, false, 0, """{"conversation_id":"c1"}""")
        row("application_received", "New candidate", true, false, 1, "{}")
        row("new_message", "Gone", false, true, 0, "{}")
        row("email_digest", "Mail", false, false, 0, "{}")
        // The badge starts at 3 so the wait below proves that opening the screen clears it to 0.
        AppBadges.notificationCount.value = 3
        var closed = false
        compose.setContent { NotificationsScreen(onClose = { closed = true }) }

        waitForText("Unread (1)")
        compose.waitUntil(30_000) { AppBadges.notificationCount.value == 0 }
        // The All tab lists the read row too, which is why both day headers appear.
        compose.onNodeWithText("All (2)").performClick()
        compose.onNodeWithText("TODAY").assertExists()
        compose.onNodeWithText("YESTERDAY").assertExists()
        compose.onNodeWithText("New candidate").assertExists()
        assertTrue(compose.onAllNodesWithText("Gone").fetchSemanticsNodes().isEmpty())

        // A single tap marks the row read, publishes a route built from conversation_id ("c1"
        // becomes "/chat/c1") and calls onClose.
        compose.onNodeWithText("Ana wrote").performClick()
        compose.waitUntil(30_000) { isTrue("read", "Ana wrote") }
        assertEquals("/chat/c1", DeepLinkResolver.deepLinks.value)
        assertTrue(closed)
    }

    @Test fun deleteUndoAndMarkAllRead() {
        row("application_received", "Bob applied", false, false, 0, "{}")
        compose.setContent { NotificationsScreen(onClose = {}) }
        waitForText("Bob applied")

        // A long press opens the row's menu with the Delete entry.
        compose.onNodeWithText("Bob applied").performTouchInput { longClick() }
        compose.onNodeWithText("Delete").performClick()
        // Deleting sets the deleted flag in the database rather than removing the row, which is
        // why Undo can bring it back.
        compose.waitUntil(30_000) { isTrue("deleted", "Bob applied") }
        assertTrue(compose.onAllNodesWithText("Bob applied").fetchSemanticsNodes().isEmpty())
        // Undo clears the flag, and the row is shown again.
        compose.onNodeWithText("Undo").performClick()
        waitForText("Bob applied")
        assertFalse(isTrue("deleted", "Bob applied"))

        // Mark all read, as the home action launches it.
        val list = mutableStateOf(listOf(UserNotificationDto(recordId = "x", read = false)))
        // The badge is set to 1 so the assertion below shows the job resets it.
        AppBadges.notificationCount.value = 1
        // The job runs in the runBlocking scope. It marks the backend rows read and also the
        // in-memory list, even though "x" matches no database row.
        runBlocking { RefreshNotificationsJob(list).invoke(this) }
        assertTrue(isTrue("read", "Bob applied"))
        assertFalse(list.value.single().isUnread())
        assertEquals(0, AppBadges.notificationCount.value)
    }

    @Test fun failedFetchShowsErrorThenRetryLoads() {
        row("application_received", "Carla applied", false, false, 0, "{}")
        // Revoking select from the authenticated role makes the screen's fetch fail, so the error
        // state shows. The grant below restores access before Try again is tapped.
        TestSql.exec(server, "revoke select on public.user_notifications from authenticated")
        compose.setContent { NotificationsScreen(onClose = {}) }
        waitForText("Couldn't load")
        TestSql.exec(server, "grant select on public.user_notifications to authenticated")
        compose.onNodeWithText("Try again").performClick()
        waitForText("Carla applied")
    }

    /**
     * Builds a finished job between two real accounts, then rates through the card shown on the
     * notifications screen.
     */
    @Test fun pendingRatingCardOpensTheSheetAndGoesOnceRated() {
        val auth = SupabaseHolder.client.auth
        // Stores full_name in the sign-up metadata. The rating card's text later shows that name.
        suspend fun join(email: String, name: String) =
            auth.signUpWith(Email) { this.email = email; password = "pw123456"; data = buildJsonObject { put("full_name", name) } }
        // Signs out first so the sign-in replaces the current session.
        suspend fun signIn(email: String) { auth.signOut(); auth.signInWith(Email) { this.email = email; password = "pw123456" } }
        // Helper Hugo's job for employer Erin is done; Hugo has not rated Erin yet.
        val hugo = runBlocking {
            join("e@x.test", "Erin Employer")
            // Erin is signed in right after join, so she owns the job.
            val job = JobRepository.insertJob(CreateJobPayload(employer_id = auth.currentUserOrNull()!!.id, title = "Paint a fence"))!!.id
            join("h@x.test", "Hugo Helper")
            ApplicationsRepository.applyToJob(job, null)
            signIn("e@x.test")
            // Only Hugo applied, so single() picks his application for Erin to select.
            ApplicationsRepository.select(ApplicationsRepository.listForJob(job).single().id, job)
            JobRepository.confirmJobCompletion(job)
            signIn("h@x.test")
            // Both sides confirm completion. The block ends signed in as Hugo and returns his id.
            JobRepository.confirmJobCompletion(job)
            auth.currentUserOrNull()!!.id
        }
        compose.setContent { NotificationsScreen(onClose = {}) }
        // The expected card text fills the translated template with the employer's name, so it
        // matches whatever wording the table holds.
        val rateErin = String.format(TranslationTable.translate("notif.rateName"), "Erin Employer")
        waitForText(rateErin)
        compose.onNodeWithText(rateErin).performClick()
        // Five stars in each row: the fifth empty star is always the current row's last.
        repeat(5) { compose.onAllNodesWithText("☆")[4].performClick() }
        compose.onNodeWithText(TranslationTable.translate("rating.send")).performClick()
        val later = TranslationTable.translate("ratePrompt.later")
        // Sending the rating brings up a prompt with a "later" button. Dismissing it should also
        // remove the rating card.
        compose.waitUntil(30_000) { compose.onAllNodesWithText(later).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(later).performClick()
        compose.waitUntil(30_000) { compose.onAllNodesWithText(rateErin).fetchSemanticsNodes().isEmpty() }
        // Five rows each set to five stars give Hugo's single review an overall of exactly 5.0.
        assertEquals(5.0, runBlocking { ReviewRepository.fetchRatingsByReviewer(hugo).single().overall!! }, 0.0)
    }

    @Test fun unparseableTimeIsUndated() {
        // Text that cannot be parsed gives no instant and an empty relative label, so such a row
        // shows undated.
        assertNull(parseNotifTs("garbage"))
        assertEquals("", formatRelativeTime("garbage"))
        // The space separator and short "+00" offset are the form Postgres prints for timestamptz.
        // This checks that it parses to an exact epoch second.
        assertEquals(1_700_000_000L, parseNotifTs("2023-11-14 22:13:20+00")!!.epochSecond)
    }
}
