package app.job

import android.content.Context
import app.i18n.TranslationTable
import app.util.AppHelpers

/**
 * Cancelamento (efeito): cancela a vaga
 * (passando a razão e, se for "other", o texto livre), mostra o toast de sucesso
 * e chama onDone e onSuccess, ou guarda a mensagem de erro localizada em cancelError.
 */
internal suspend fun cancelJobTask(
    context: Context,
    jobId: String,
    cancelling: androidx.compose.runtime.MutableState<Boolean>,
    cancelError: androidx.compose.runtime.MutableState<String?>,
    selectedReason: androidx.compose.runtime.MutableState<Pair<String, String>?>,
    customReason: androidx.compose.runtime.MutableState<String>,
    onDone: () -> Unit,
    onSuccess: () -> Unit,
) {
    cancelling.value = true
    cancelError.value = null
    val result = runCatching {
        // A reason must be selected. A null value throws inside runCatching and ends up as
        // cancelError.
        val reason = selectedReason.value!!.first
        app.applications.JobRepository.cancelJob(
            jobId = jobId,
            reason = reason,
            reasonOther = if (selectedReason.value?.first == "other") customReason.value.trim() else null,
        )
    }
    if (result.isSuccess) {
        app.address.search.ToastHelper.show(context, TranslationTable.translate("toast.jobCancelled"), app.address.search.ToastKind.Neutral)
        // onDone runs before onSuccess, and both run only on success.
        onDone.invoke()
        onSuccess.invoke()
    }
    result.exceptionOrNull()?.let {
        cancelError.value = AppHelpers.userFacingError(TranslationTable.translate("cancel.action"), it)
    }
    // runCatching keeps failures from escaping, so this runs after either outcome.
    cancelling.value = false
}
