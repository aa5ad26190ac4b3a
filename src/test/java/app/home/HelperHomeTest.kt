package app.home

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import app.applications.JobRepository
import app.applications.ProfileRepository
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
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun helperHomeShowsAnOpenJob() {
        runBlocking {
            TestBackend.fresh()
            val auth = SupabaseHolder.client.auth
            auth.signUpWith(Email) { email = "emp@x.test"; password = "pw123456" }
            val emp = auth.currentSessionOrNull()!!.user!!.id
            JobRepository.insertJob(CreateJobPayload(employer_id = emp, title = "Clean a house", category = "Cleaning", latitude = 0.5, longitude = 0.0))
            auth.signOut()
            auth.signUpWith(Email) { email = "helper@x.test"; password = "pw123456" }
            ProfileRepository.updateProfile(UpdatePayload(latitude = 0.0, longitude = 0.0))
        }
        compose.setContent { HelperComposables.HomeScreen({}, {}) }
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Clean a house", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }
}
