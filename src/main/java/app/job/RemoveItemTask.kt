package app.job

import app.i18n.TranslationTable
import app.util.AppHelpers

/** Remove um item (efeito): no sucesso vibra e atualiza a lista; no erro vibra e guarda a mensagem localizada para exibir ao utilizador. */
internal suspend fun removeItemTask(
    itemId: String,
    haptics: app.address.search.ShareHaptics,
    busy: androidx.compose.runtime.MutableState<Boolean>,
    error: androidx.compose.runtime.MutableState<String?>,
    resetCount: androidx.compose.runtime.MutableState<Int>,
) {
    busy.value = true
    // Clears any earlier message so a retry does not show the old error.
    error.value = null
    try {
        app.applications.JobRepository.updateJobStatus(itemId)
        haptics.vibrateSoftPulse()
        // The reload is triggered only on success.
        resetCount.value++
    } catch (e: Exception) {
        haptics.vibrateShortPulse()
        error.value = AppHelpers.userFacingError(TranslationTable.translate("job.action.load"), e)
    } finally {
        // Runs on both paths so busy never stays true.
        busy.value = false
    }
}
