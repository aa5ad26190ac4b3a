package app.profile

import android.util.Log
import androidx.compose.runtime.MutableState
import app.applications.ApplicationsRepository
import app.applications.ui.ApplicationCard
import io.miletec.app.data.dto.ApplicationDto

private suspend fun applicationSubmitJob(
    dto: ApplicationDto,
    statusState: MutableState<String?>,
    pendingState: MutableState<Boolean>,
    sentState: MutableState<Boolean>,
    failedState: MutableState<Boolean>,
    retryState: MutableState<Boolean>,
    doneState: MutableState<Boolean>,
) {
    // Holds the id while this runs and is reset only if syncStatus returns normally.
    statusState.value = dto.id
    // A failed decline is only logged, so the card sync still runs.
    runCatching { ApplicationsRepository.helperDecline(dto.id) }
        .onFailure { e -> Log.w("HF", "helperDecline falhou", e) }
    ApplicationCard.syncStatus(pendingState, sentState, failedState, retryState, doneState)
    statusState.value = null
}
