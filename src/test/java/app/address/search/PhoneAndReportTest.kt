/*
 * Robolectric UI tests of the phone sheet and the negative-seal report, run against a fresh test
 * backend and checked with SQL reads. Before each test, the backend is reset and a user is signed
 * up with a full_name, which the profile screen shows. The phone test drives ProfileScreen through
 * a short number, a full number, a wrong code and then the stored code. The report test calls
 * NegativeSealReportJob directly and reads the feedback table.
 */
package app.address.search

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.i18n.TranslationTable
import app.profile.ProfileScreen
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.miletec.app.TestBackend
import io.miletec.stubs.SupabaseServer
import io.miletec.stubs.TestSql
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Helper Ana's WhatsApp sheet (save, SMS code, verify) and the negative-seal report. */
@RunWith(RobolectricTestRunner::class)
class PhoneAndReportTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private lateinit var server: SupabaseServer
    private fun t(key: String) = TranslationTable.translate(key)
    /**
     * Polls for up to 30 seconds until some node contains the text as a substring; waitUntil fails
     * the test on timeout.
     */
    private fun waitFor(text: String) = compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Returns the signed-up user's profile values, one per listed column, in order, or null when
     * no row matches.
     */
    private fun profileRow(col: String) = TestSql.row(server, "select $col from profiles where email = 'ana@x.test'")
    private fun feedbackRow() = TestSql.row(server, "select sentiment, message from feedback")

    @Before
    fun signUpAna() {
        server = TestBackend.fresh()
        // full_name in the sign-up metadata is the name the phone test waits for on the profile
        // screen.
        runBlocking { SupabaseHolder.client.auth.signUpWith(Email) { email = "ana@x.test"; password = "pw123456"; data = buildJsonObject { put("full_name", "Ana") } } }
    }

    @Test
    fun phoneIsSavedThenVerifiedByCode() {
        compose.setContent { ProfileScreen(onClose = {}) }
        waitFor("Ana")
        compose.onNodeWithText(t("profile.whatsappLabel")).performClick()
        waitFor(t("phone.title.phone"))

        // Too few digits: nothing is stored and the sheet stays on the number.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("555")
        compose.onNodeWithText(t("phone.save")).performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(listOf(null, null), profileRow("phone, whatsapp"))

        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("5551234567")
        compose.onNodeWithText(t("phone.save")).performScrollTo().performClick()
        waitFor(t("phone.title.code"))
        // Ten digits are stored with a +1 prefix in both columns, e.g. 5551234567 becomes
        // +15551234567, and the sheet moves to the code step.
        assertEquals(listOf("+15551234567", "+15551234567"), profileRow("phone, whatsapp"))

        // The real code is read from the backend, after waiting for its row to exist.
        compose.waitUntil(30_000) { TestSql.row(server, "select code from phone_verifications") != null }
        val code = TestSql.row(server, "select code from phone_verifications")!!.first()!!
        // The wrong code is picked to differ from the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(if (code == "000000") "111111" else "000000")
        compose.onNodeWithText(t("phone.verify")).performScrollTo().performClick()
        waitFor(t("phone.error.invalidCode"))

        // The profile's verification card counts one more confirmed row: the phone's.
        fun confirmed() = compose.onAllNodes(hasText(t("userprof.verifConfirmed"))).fetchSemanticsNodes().size
        val before = confirmed()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(code)
        compose.onNodeWithText(t("phone.verify")).performScrollTo().performClick()
        waitFor(t("phone.title.done"))
        // After the stored code is entered, phone_verified is set and the done title shows.
        assertEquals(listOf("t"), profileRow("phone_verified"))
        assertEquals(before + 1, confirmed())
    }

    @Test
    fun negativeSealReportSendsReasonsAndText() {
        // The seals dialog's send: reasons in display order, then the typed text.
        val step = mutableStateOf(1)
        val chosen = mutableStateListOf("seals.neg.noReply", "seals.neg.late")
        // chosen lists noReply before late, yet the expected message follows negativeSealReasons'
        // order, joined by ", ". The text follows after " · " with its spaces trimmed, so " late "
        // becomes "late". The job moves step from 1 to 2.
        runBlocking { NegativeSealReportJob(negativeSealReasons, chosen, mutableStateOf(" late "), mutableStateOf(true), step) }
        assertEquals(2, step.value)
        assertEquals(listOf("negative", "${t("seals.neg.late")}, ${t("seals.neg.noReply")} · late"), feedbackRow())

        // Signed out, the report still ends on step 2 but stores nothing.
        TestSql.exec(server, "delete from feedback")
        runBlocking { SupabaseHolder.client.auth.signOut() }
        // step is reset to 1, so the next assert proves the job moved it again.
        step.value = 1
        runBlocking { NegativeSealReportJob(negativeSealReasons, chosen, mutableStateOf("late"), mutableStateOf(true), step) }
        assertEquals(2, step.value)
        assertNull(feedbackRow())
    }
}
