package app.profile

import android.util.Log
import androidx.compose.runtime.MutableState
import app.applications.ApplicationsRepository
import app.applications.ApplicationCard
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CoroutineScope

private suspend fun applicationSubmitJob(
    dto: ApplicationDto,
    statusState: MutableState<String?>,
    pendingState: MutableState<Boolean>,
    sentState: MutableState<String?>,
    failedState: MutableState<List<ApplicationDto>>,
    retryState: MutableState<Map<String, JobDto>>,
    doneState: MutableState<Map<String, ProfileDto>>,
) {
    // Holds the id while this runs and is reset only if syncStatus returns normally.
    statusState.value = dto.id
    // A failed decline is only logged, so the card sync still runs.
    runCatching { ApplicationsRepository.helperDecline(dto.id) }
        .onFailure { e -> Log.w("HF", "helperDecline falhou", e) }
    ApplicationCard.syncStatus(pendingState, sentState, failedState, retryState, doneState)
    statusState.value = null
}

/** The decline as a launchable job, as ActionRunner starts it. */
class ApplicationSubmitJob(
    private val dto: ApplicationDto,
    private val statusState: MutableState<String?>,
    private val pendingState: MutableState<Boolean>,
    private val sentState: MutableState<String?>,
    private val failedState: MutableState<List<ApplicationDto>>,
    private val retryState: MutableState<Map<String, JobDto>>,
    private val doneState: MutableState<Map<String, ProfileDto>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        applicationSubmitJob(dto, statusState, pendingState, sentState, failedState, retryState, doneState)
}
