/*
 * Deactivates availability through the service, refreshes the view model, then runs the
 * deactivated callback before the dismiss callback. Any exception becomes a translated,
 * user-facing error message instead.
 */
package app.ui.availability

import androidx.compose.runtime.MutableState
import app.applications.AvailabilityService
import app.i18n.TranslationTable
import app.ui.main.MainViewModel
import app.util.AppHelpers

internal class DeactivateActionJob(
    private val viewModel: MainViewModel,
    private val onDeactivated: () -> Unit,
    private val onDismiss: () -> Unit,
    private val busy: MutableState<Boolean>,
    private val error: MutableState<String?>
) {
    public suspend fun run() {
        busy.value = true
        try {
            AvailabilityService.deactivate()
            viewModel.refresh()
            onDeactivated()
            onDismiss()
        } catch (e: Exception) {
            error.value = AppHelpers.userFacingError(TranslationTable.translate("avail.action.deactivate"), e)
        } finally {
            // This runs in finally, so the busy flag resets after both success and failure.
            busy.value = false
        }
    }
}
