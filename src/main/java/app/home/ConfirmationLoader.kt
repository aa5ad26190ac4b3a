/*
 * Confirms one helper match through the repository and signals the outcome with a haptic pulse. It
 * then reloads the confirmation and awaiting-reply lists into their Compose states and clears the
 * loading marker. The confirmation runs first so the reloaded lists can reflect it. A failed
 * reload writes an empty list instead of throwing, so this method never leaves the lists at their
 * previous value.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.applications.ApplicationsRepository
import io.miletec.app.data.service.AwaitingReplyRow
import io.miletec.app.data.service.HelperConfirmationRow

class ConfirmationLoader(
    private val controller: ShareHaptics,
    private val row: HelperConfirmationRow,
    private val listState: MutableState<List<HelperConfirmationRow>?>,
    private val resultState: MutableState<List<AwaitingReplyRow>?>,
    private val loadingState: MutableState<String?>
) {
    suspend fun load() {
        val result = runCatching {
            ApplicationsRepository.confirmMatch(row.application_id)
        }
        // A failed confirmation is reported only by the soft pulse and is not rethrown, so the
        // list reloads still run.
        if (result.isFailure) {
            controller.vibrateSoftPulse()
        } else {
            controller.vibrateShortPulse()
        }

        listState.value = runCatching {
            ApplicationsRepository.listHelperConfirmations()
        }.getOrDefault(emptyList())

        resultState.value = runCatching {
            ApplicationsRepository.listAwaitingReply()
        }.getOrDefault(emptyList())

        // This is cleared last, after both lists are written, so the loading indicator stays up
        // for the whole sequence.
        loadingState.value = null
    }
}
