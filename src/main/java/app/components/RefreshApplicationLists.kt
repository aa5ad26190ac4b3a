package app.components

import androidx.compose.runtime.MutableState
import app.applications.ApplicationCard
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto

/** Reads the helper's applications again, as loadApplications does. */
suspend fun refreshApplicationLists(
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    applications: MutableState<List<ApplicationDto>>,
    jobs: MutableState<Map<String, JobDto>>,
    employers: MutableState<Map<String, ProfileDto>>,
) = ApplicationCard.loadApplications(loading, error, applications, jobs, employers)
