/*
 * Loads a job and, for the job's own employer, its captured interest count. run() first lets
 * loadJobDetails fill the shared state holders. It then records a view for jobId. Only after that
 * does it compare the loaded job's employer_id with the signed-in user's id. The RPC result is
 * written into interestCount, which is the only holder this class writes itself.
 */
package app.job

import androidx.compose.runtime.MutableState
import app.applications.JobRepository
import app.applications.ReviewItem
import app.supabase.SupabaseHolder.client as supabase
import io.github.jan.supabase.auth.auth
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.ProfileDto
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.data.dto.JobDto
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Loads the job details, records the view and, when the job is flagged as
 * the user's own, fetches the captured interest count through the
 * `captured_interest_count` RPC. Any failure of that RPC yields 0.
 */
internal class JobInterestCountFetcher(
    private val jobId: String,
    private val loading: MutableState<Boolean>,
    private val loadError: MutableState<String?>,
    private val author: MutableState<ProfileDto?>,
    private val job: MutableState<JobDto?>,
    private val applications: MutableState<List<ApplicationDto>>,
    private val hasApplied: MutableState<String?>,
    private val saved: MutableState<Boolean>,
    private val reviews: MutableState<List<ReviewItem>>,
    private val photos: MutableState<ProfileDto?>,
    private val contact: MutableState<RevealedContact?>,
    private val conversation: MutableState<Boolean>,
    private val reported: MutableState<Boolean>,
    private val interestCount: MutableState<Int>,
) {
    suspend fun run() {
        // This must run first: the ownership check below reads job.value, which is the same holder
        // passed in here. interestCount is the only holder not handed over.
        loadJobDetails(
            jobId,
            loading,
            loadError,
            author,
            job,
            applications,
            hasApplied,
            saved,
            reviews,
            photos,
            contact,
            conversation,
            reported,
        )
        JobRepository.trackJobView(jobId)
        // On a mismatch the method returns before touching interestCount, so that holder keeps
        // whatever value it already had.
        if (job.value?.employer_id != supabase.auth.currentUserOrNull()?.id) return
        // runCatching covers both the call and decodeAs<Int>(), so a reply that does not decode as
        // a single integer also falls back to 0.
        val count = runCatching {
            supabase.postgrest
                .rpc(
                    "captured_interest_count",
                    buildJsonObject { put("p_job_id", jobId) },
                )
                .decodeAs<Int>()
        }.getOrDefault(0)
        interestCount.value = count
    }
}
