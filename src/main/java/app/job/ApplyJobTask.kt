package app.job

import io.miletec.app.data.dto.ApplicationDto
import kotlin.coroutines.cancellation.CancellationException

/** Seleciona o candidato de uma candidatura (efeito): marca-a como em carregamento, vibra conforme o resultado e incrementa o contador de recarga. */
internal suspend fun applyJobTask(
    application: ApplicationDto,
    haptics: app.address.search.ShareHaptics,
    loadingApplication: androidx.compose.runtime.MutableState<String?>,
    currentUserId: String,
    resetCount: androidx.compose.runtime.MutableState<Int>,
) {
    loadingApplication.value = application.id
    val result = runCatching {
        app.applications.ApplicationsRepository.select(
            applicationId = application.id,
            jobId = application.job_id,
        )
    }
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    // A short pulse means failure and a soft pulse means success; the error itself is not kept.
    if (result.isFailure) haptics.vibrateShortPulse() else haptics.vibrateSoftPulse()
    loadingApplication.value = null
    // This is incremented on both outcomes, so the reload always happens.
    resetCount.value++
}
