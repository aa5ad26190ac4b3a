/*
 * Withdraws one application. It marks withdrawId in status, fires a short vibration and calls the
 * repository withdraw. On failure it logs a warning and shows a translated toast. Whether or not
 * the withdraw succeeded, it then resets the passed list and map states through ApplicationCard
 * and clears status.
 */
package app.profile

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.address.search.ToastHelper
import app.applications.ApplicationCard
import app.applications.ApplicationsRepository
import app.i18n.TranslationTable
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CoroutineScope

class WithdrawAction(
    private val withdrawId: String,
    private val session: ShareHaptics,
    private val status: MutableState<String?>,
    private val context: Context,
    private val errorMessage: MutableState<Boolean>,
    private val userState: MutableState<String?>,
    private val loading: MutableState<List<ApplicationDto>>,
    private val selectedApplication: MutableState<Map<String, JobDto>>,
    private val refreshProfile: MutableState<Map<String, ProfileDto>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // status holds the id while the withdraw runs and goes back to null at the end.
        status.value = withdrawId
        session.vibrateShortPulse()
        // A withdraw failure is caught here, so it does not stop the reset and status clearing
        // below.
        runCatching { ApplicationsRepository.withdraw(withdrawId) }
            .onFailure { Log.w("HF", "withdraw falhou", it); ToastHelper.showInfo(context, TranslationTable.translate("apps.withdraw.error")) }
        // Receives the states in the order of their constructor parameters.
        ApplicationCard.resetAfterWithdraw(errorMessage, userState, loading, selectedApplication, refreshProfile)
        status.value = null
    }
}
