package app.profile

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.address.search.ToastHelper
import app.applications.ApplicationsRepository
import app.i18n.TranslationTable

private class WithdrawAction(
    private val withdrawId: String,
    private val session: ShareHaptics,
    private val status: MutableState<String?>,
    private val context: Context,
    private val errorMessage: MutableState<String?>,
    private val userState: MutableState<SessionUser?>,
    private val loading: MutableState<Boolean>,
    private val selectedApplication: MutableState<AppliedService?>,
    private val refreshProfile: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // The id being withdrawn stays in status until the reset below finishes.
        status.value = withdrawId
        session.vibrateShortPulse()
        // A failed withdraw is logged and toasted, not rethrown, so the reset below runs after
        // success and failure alike.
        runCatching { ApplicationsRepository.withdraw(withdrawId) }
            .onFailure { Log.w("HF", "withdraw falhou", it); ToastHelper.showInfo(context, TranslationTable.translate("apps.withdraw.error")) }
        ApplicationCard.resetAfterWithdraw(errorMessage, userState, loading, selectedApplication, refreshProfile)
        status.value = null
    }
}
