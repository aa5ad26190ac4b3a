package app.job

import android.util.Log
import io.miletec.app.data.dto.ApplicationDto

/** Rejeita uma candidatura (efeito): marca-a como em carregamento, regista um aviso em caso de falha e incrementa o contador de recarga. */
internal suspend fun rejectApplicationTask(
    application: ApplicationDto,
    loadingApplication: androidx.compose.runtime.MutableState<String?>,
    resetCount: androidx.compose.runtime.MutableState<Int>,
) {
    loadingApplication.value = application.id
    // A failure is only logged. The marker is still cleared and the reload still happens.
    val result = runCatching { app.applications.ApplicationsRepository.reject(application.id) }
    if (result.isFailure) Log.w("HF", "reject falhou", result.exceptionOrNull())
    loadingApplication.value = null
    // This is incremented after a success and after a failure alike.
    resetCount.value++
}
