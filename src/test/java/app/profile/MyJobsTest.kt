package app.profile

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.applications.JobRepository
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

    private fun idle() = repeat(20) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun aHiddenJobLeavesTheListAndAFailedArchiveLeavesTheCounter() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MyJobsScreen {} }
        idle()
        assertTrue(ScreenReader.describe(activity).contains("Limpar quintal"))

        val job = runBlocking { JobRepository.getJobById(jobId)!! }
        val counter = mutableStateOf(0)
        val error = mutableStateOf<String?>("old")
        JobStateAction(job, MainScope(), error, activity, counter, 1).invoke()
        idle()
        assertEquals(1, counter.value)
        assertEquals(null, error.value)
        assertTrue(runBlocking { JobRepository.getMyRecentJobs() }.isEmpty())

        TestBackend.fresh().stop()
        JobStateAction(job, MainScope(), error, activity, counter, 3).invoke()
        idle()
        assertEquals(1, counter.value)
    }
}
