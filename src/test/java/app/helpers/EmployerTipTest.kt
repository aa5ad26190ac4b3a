/*
 * Checks the post-a-job tip on the employer's helper list. With two dismissals already stored the
 * tip still shows, the third dismissal hides it, and it stays hidden a week later in a fresh
 * session. A helper with Cleaning availability is seeded, then an employer signs up and stays
 * signed in while SearchScreen is composed in employer mode. The dismissal count lives in shared
 * preferences and a dismissed set in EmployerTipRepository, and the test writes or clears both.
 */
package app.helpers

import android.content.Context
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.i18n.TranslationTable
import app.links.ActiveMode
import app.links.ActiveModeManager
import app.links.SearchState
import app.seldazo.EmployerTipRepository
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.TestBackend
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The employer's helper list: the "post a job" tip while no job was posted this week. */
@RunWith(RobolectricTestRunner::class)
class EmployerTipTest {
    @get:Rule
    val compose = createComposeRule()

    private val tipTitle get() = TranslationTable.translate("tip.postJob.title")

    private fun shown() = compose.onAllNodes(hasText(tipTitle)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun noJobsThisWeekShowsThePostJobTipAndTheThirdDismissalHidesItForGood() {
        runBlocking {
            TestBackend.fresh()
            val auth = SupabaseHolder.client.auth
            auth.signUpWith(Email) { email = "helper@x.test"; password = "pw123456" }
            val helper = auth.currentSessionOrNull()!!.user!!.id
            // Gives the employer's list a helper in Cleaning.
            SupabaseHolder.client.postgrest.from("helper_availability").insert(buildJsonObject {
                put("helper_id", helper); put("category", "Cleaning")
            })
            auth.signOut()
            auth.signUpWith(Email) { email = "emp@x.test"; password = "pw123456" }
        }
        ActiveModeManager.activeModeState.value = ActiveMode.Employer
        // Two dismissals from earlier weeks.
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("hf_prefs", 0)
        // commit writes synchronously, so the screen reads 2 on its first composition.
        prefs.edit().putInt(EmployerTipRepository.dismissCountKey("post_job"), 2).commit()
        val round = mutableStateOf(0)
        // Keying on round lets the test drop the screen and compose it anew by changing round.
        compose.setContent { key(round.value) { SearchScreen(SearchState()) {} } }
        compose.waitUntil(30_000) { shown() }

        compose.onNodeWithText(TranslationTable.translate("common.dismiss")).performClick()
        compose.waitForIdle()
        assertEquals(false, shown())
        // The dismissal raised the stored count from 2 to 3.
        assertEquals(3, prefs.getInt(EmployerTipRepository.dismissCountKey("post_job"), 0))

        // A week later, in a new session: still hidden.
        EmployerTipRepository.dismissedTips.clear()
        // The in-memory set is cleared and dismissedAt is aged 8 days (691,200,000 ms). Neither
        // can keep the tip hidden, which leaves the count of 3 as the reason.
        prefs.edit().putLong("hf.tip.post_job.dismissedAt", System.currentTimeMillis() - 8 * 86_400_000L).commit()
        round.value = 1
        // About 3 s of waiting, so a late tip would appear before the check.
        repeat(10) { Thread.sleep(300); compose.waitForIdle() }
        assertEquals(false, shown())
        // Restores helper mode, since the mode state outlives this test.
        ActiveModeManager.activeModeState.value = ActiveMode.Helper
    }
}
