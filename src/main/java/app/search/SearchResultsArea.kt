package app.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.helpers.JobListItemContent
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto

/** The helper's job results (its compiled form is app/jobs/LambdaAction.kt kind 3, a branch taken out there): one JobListItemContent card per job, keyed by its id, with the employer's profile and the distance. */
class SearchResultsArea(
    private val jobs: List<JobDto>,
    private val profiles: MutableState<Map<String, ProfileDto>>,
    private val userLat: MutableState<Double?>,
    private val userLng: MutableState<Double?>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(jobs.size, { jobs[it].id }) { JobListItemContent(jobs, profiles, userLat, userLng)(this, it) }
    }
}
