/*
 * Shared set-up and one test for the region expansion card. helperWithJobsNear signs up a helper
 * through the app's sign-up flow, finishes onboarding with a location at (0, 0), inserts the given
 * number of jobs near that point and returns the profile read back from the backend. The backend
 * it starts stays in the shared backend variable, which RegionCardHomeTest stops to make a save
 * fail. The test here renders the card directly with a compose rule and checks that five jobs hide
 * it.
 */
package w1

import android.content.Context
import android.os.Looper
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import app.applications.ProfileRepository
import app.auth.AuthViewModel
import app.auth.SignUpFlow
import app.i18n.TranslationTable
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.MainActivity
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import io.miletec.stubs.SupabaseServer
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The backend replacement of the last [helperWithJobsNear]. */
internal lateinit var backend: SupabaseServer

/** A set-up helper in Austin at (0, 0) with [jobs] open jobs about 7 miles away. */
internal fun helperWithJobsNear(jobs: Int): ProfileDto = runBlocking {
    val context: Context = ApplicationProvider.getApplicationContext()
    backend = TestBackend.fresh()
    // Signs up through the app's own flow, so the profile row is created the way the app creates
    // it.
    SignUpFlow(AuthViewModel(), "ana@x.test", "Ana", context, "pw123456")()
    val me = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
    // The jobs' distance is measured from (0, 0), and the city text is what the card title is
    // built from.
    SupabaseHolder.client.postgrest.from("profiles").update({
        set("onboarding_mode_chosen", true); set("onboarding_completed", true)
        set("location", "Austin, TX"); set("latitude", 0.0); set("longitude", 0.0)
    }) { filter { eq("id", me) } }
    repeat(jobs) { i ->
        SupabaseHolder.client.postgrest.from("jobs").insert(buildJsonObject {
            // The helper posts the jobs itself; at latitude 0.1 and longitude 0 each one is a
            // tenth of a degree north, about 0.1 × 69 = 6.9 miles away.
            put("employer_id", me); put("title", "Job $i"); put("latitude", 0.1); put("longitude", 0.0)
        })
    }
    // Read after the writes, so the returned profile carries the location and onboarding values.
    ProfileRepository.fetchMyProfile()!!
}

/** The region expansion card: shown while fewer than 5 jobs are near a helper; the job-alert toggle. */
@RunWith(RobolectricTestRunner::class)
class RegionExpansionCardTest {
    @get:Rule
    val compose = createComposeRule()

    private val title get() = TranslationTable.translate("expansion.title.city").format("Austin")

    @Test
    fun fiveJobsNearHideTheCard() {
        val profile = helperWithJobsNear(5)
        compose.setContent { RegionExpansionCard("helper", profile, modifier = Modifier) }
        // About 3 s in rounds of a 300 ms sleep and waitForIdle, so the card's backend query has
        // finished before the check.
        repeat(10) { Thread.sleep(300); compose.waitForIdle() }
        // No node with the title may exist once five jobs are near.
        assertEquals(0, compose.onAllNodes(hasText(title)).fetchSemanticsNodes().size)
    }
}
