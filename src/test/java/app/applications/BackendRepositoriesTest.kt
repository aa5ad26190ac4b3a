/*
 * Runs JobRepository and ApplicationsRepository against a backend that is reset before each test.
 * The signed-in session of SupabaseHolder.client decides whose data each call touches. Each test
 * signs its users up itself, so the order of sign-up, sign-out and sign-in calls decides which
 * user is acting.
 */
package app.applications

import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.miletec.app.TestBackend
import io.miletec.app.data.service.CreateJobPayload
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's repositories against the backend replacement, through the one client. */
@RunWith(RobolectricTestRunner::class)
class BackendRepositoriesTest {
    /**
     * A getter, so it is read again on every access instead of once at construction.
     */
    private val auth get() = SupabaseHolder.client.auth

    @Before
    fun fresh() {
        TestBackend.fresh()
    }

    private suspend fun signUp(email: String): String {
        auth.signUpWith(Email) { this.email = email; password = "pw123456" }
        // The id comes from the session that sign-up leaves behind; the !! makes a missing session
        // fail the test at once.
        return auth.currentSessionOrNull()!!.user!!.id
    }

    @Test
    fun insertedJobReadsBackByIdAndByOwner() = runBlocking {
        val employer = signUp("emp@x.test")
        val job = JobRepository.insertJob(CreateJobPayload(employer_id = employer, title = "Paint a fence"))!!

        assertEquals("Paint a fence", JobRepository.getJobById(job.id)?.title)
        assertEquals(listOf(job.id), JobRepository.getOpenJobsByEmployer(employer).map { it.id })
    }

    @Test
    fun applicationShowsAmongTheEmployersCandidates() = runBlocking {
        val employer = signUp("emp@x.test")
        val job = JobRepository.insertJob(CreateJobPayload(employer_id = employer, title = "Move boxes"))!!
        // The helper has to apply under their own account, so the employer signs out before the
        // second sign-up.
        auth.signOut()
        signUp("helper@x.test")

        assertEquals(JobResult.Success, ApplicationsRepository.applyToJob(job.id, "I can help"))
        auth.signOut()
        // listPendingCandidates takes no employer id, so the employer is signed back in before
        // calling it.
        auth.signInWith(Email) { email = "emp@x.test"; password = "pw123456" }
        val candidates = ApplicationsRepository.listPendingCandidates()
        assertEquals(listOf(job.id), candidates.map { it.job_id })
    }
}
