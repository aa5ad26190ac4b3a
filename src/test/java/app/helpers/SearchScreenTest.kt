/*
 * Drives SearchScreen as a helper against the test backend. seed rebuilds the backend and has an
 * employer post a job 2° north and an urgent one 0.5° north. It then signs up a helper, placed at
 * (0, 0) by default, and returns the near job's id. Each test composes the screen with a fresh
 * SearchState and waits in showsJobs for the far job's title. The tests then check the order, the
 * distance text, the category and urgency filters, the map camera and markers, and the my-location
 * control.
 */
package app.helpers

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.applications.JobRepository
import app.applications.ProfileRepository
import app.i18n.TranslationTable
import app.links.ActionStore
import app.links.DetailState
import app.links.SearchState
import com.google.android.gms.maps.model.LatLng
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.miletec.app.TestBackend
import io.miletec.app.data.service.CreateJobPayload
import io.miletec.app.data.service.UpdatePayload
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The "jobs" tab as a helper, against the backend replacement (a composable test of SearchScreen). */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    @get:Rule
    val compose = createComposeRule()

    /** An employer's jobs 0.5° and 2° north of the helper, who is signed in at (0, 0). */
    private fun seed(located: Boolean = true): String = runBlocking {
        TestBackend.fresh()
        val auth = SupabaseHolder.client.auth
        auth.signUpWith(Email) { email = "emp@x.test"; password = "pw123456" }
        val emp = auth.currentSessionOrNull()!!.user!!.id
        JobRepository.insertJob(CreateJobPayload(employer_id = emp, title = "Paint a wall", category = "Painting", latitude = 2.0, longitude = 0.0))
        // Only this job is urgent, and its id is what seed returns for the selection checks.
        val near = JobRepository.insertJob(CreateJobPayload(employer_id = emp, title = "Clean a house", category = "Cleaning", is_urgent = true, latitude = 0.5, longitude = 0.0))!!
        auth.signOut()
        auth.signUpWith(Email) { email = "helper@x.test"; password = "pw123456" }
        // With located false the helper's profile gets no coordinates, which the map-centring test
        // relies on.
        if (located) ProfileRepository.updateProfile(UpdatePayload(latitude = 0.0, longitude = 0.0))
        near.id
    }

    /**
     * The far job's title on screen means the list has loaded.
     */
    private fun showsJobs() = compose.waitUntil(30_000) { compose.onAllNodes(hasText("Paint a wall")).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun helperSeesNearestJobFirstAndTheCategoryChipFilters() {
        val near = seed()
        compose.setContent { SearchScreen(SearchState()) { } }
        showsJobs()

        // 0.5° is 55.6 km: the card says it in miles, as the map and the filters count.
        compose.onAllNodes(hasText(String.format(TranslationTable.translate("v3.distance.fromYou"), 35))).assertCountEquals(1)
        // 55.6 km ÷ 1.609 ≈ 34.5 miles, shown as 35. A smaller top below means the near card sits
        // above the far one.
        val nearTop = compose.onNodeWithText("Clean a house").getUnclippedBoundsInRoot().top
        assertTrue(nearTop < compose.onNodeWithText("Paint a wall").getUnclippedBoundsInRoot().top)

        // Tapping the translated Cleaning chip must drop the Painting job.
        compose.onNodeWithText(TranslationTable.translate("cat.house_cleaning")).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Paint a wall").assertDoesNotExist()
        compose.onNodeWithText("Clean a house").performClick()
        // Tapping a card publishes a DetailState carrying that job's id.
        assertEquals(near, (ActionStore.actionsFlow.value as DetailState).jobId)
    }

    @Test
    fun mapOfAHelperWithoutCoordinatesCentersOnTheFirstJob() {
        seed(located = false)
        val state = SearchState()
        compose.setContent { SearchScreen(state) { } }
        showsJobs()
        compose.onNodeWithContentDescription(TranslationTable.translate("v3.search.map")).performClick()
        showsJobs()
        // The map's list is newest first; either job's place shows MapCameraEffect moved the camera off (0, 0).
        compose.waitUntil(30_000) { state.camera.position.target != LatLng(0.0, 0.0) }
        assertTrue("${state.camera.position.target}", state.camera.position.target in listOf(LatLng(0.5, 0.0), LatLng(2.0, 0.0)))
    }

    @Test
    fun filtersSheetCountsAndKeepsOnlyUrgentJobs() {
        seed()
        compose.setContent { SearchScreen(SearchState()) { } }
        showsJobs()
        compose.onNodeWithContentDescription(TranslationTable.translate("filters.title")).performClick()
        compose.onNodeWithText(TranslationTable.translate("v3.filters.urgentOnly")).performScrollTo().performClick()
        // The button's count is 1 because only the near job is urgent.
        compose.onNodeWithText(String.format(TranslationTable.translate("v3.filters.seeJobs"), 1)).performClick()

        compose.onNodeWithText("Paint a wall").assertDoesNotExist()
        compose.onNodeWithText("Clean a house").assertExists()
    }

    @Test
    fun mapShowsAMarkerPerJobAndTappingOneSelectsIt() {
        val near = seed()
        val state = SearchState()
        compose.setContent { SearchScreen(state) { } }
        showsJobs()
        compose.onNodeWithContentDescription(TranslationTable.translate("v3.search.map")).performClick()
        showsJobs()

        // On the map the far job's title appears once.
        compose.onAllNodesWithText("Paint a wall").assertCountEquals(1)
        compose.onNodeWithText("Clean a house").performClick()
        assertEquals(near, state.selectedJob.value?.id)
        // After selection the near title appears twice, so selecting adds a second node showing
        // it.
        compose.onAllNodesWithText("Clean a house").assertCountEquals(2)
    }

    @Test
    fun myLocationMovesTheMapToTheDevicesLastKnownLocation() {
        seed()
        val app = RuntimeEnvironment.getApplication()
        // Grants location permissions and sets a last known GPS fix on the shadow LocationManager,
        // so the control has a position to read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 38.7; longitude = -9.1; time = System.currentTimeMillis() })
        compose.setContent { SearchScreen(SearchState()) { } }
        showsJobs()
        compose.onNodeWithContentDescription(TranslationTable.translate("v3.search.map")).performClick()
        compose.onNodeWithContentDescription(TranslationTable.translate("locPrimer.eyebrow")).performClick()

        // Expects the map to expose its target as an exact "lat, lng" state description.
        val atDevice = SemanticsMatcher.expectValue(SemanticsProperties.StateDescription, "38.7, -9.1")
        compose.waitUntil(10_000) { compose.onAllNodes(atDevice).fetchSemanticsNodes().isNotEmpty() }
    }
}
