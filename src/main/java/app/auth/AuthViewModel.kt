package app.auth

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.applications.ReferralClient
import app.defaults.ImageIntentFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

private const val TAG = "AuthViewModel"

class AuthViewModel : ViewModel() {

    internal val _state = MutableStateFlow(AuthUiState(false, null, false, false))
    val state = _state.asStateFlow()

    init {
        // Runs once per ViewModel instance and is cancelled with viewModelScope.
        viewModelScope.launch {
            initialSession(this@AuthViewModel)
        }
    }

    companion object
}

/**
 * Applies referral data captured before login to the signed-in account.
 * Failures in either branch are logged and swallowed.
 */
internal suspend fun AuthViewModel.Companion.applyPendingReferrals(
    viewModel: AuthViewModel,
    context: Context,
) {
    // Branch 1 — referral code stored in shared preferences; removed before it is applied
    try {
        val prefs = context.getSharedPreferences("hf_referral", Context.MODE_PRIVATE)
        val key = "hf_pending_referral_code"
        val code = prefs.getString(key, null)
        if (code != null) {
            // The code is removed before it is applied, so a failing apply is never retried.
            prefs.edit().remove(key).apply()
            ReferralClient.applyCode(code)
        }
    } catch (e: Exception) {
        Log.w(TAG, "applyPendingReferralCode failed", e)
    }

    // Branch 2 — pending share referral (code, channel, prefix)
    try {
        // Each branch has its own try, so a failure in the preferences branch still lets the share
        // referral run.
        val pending = ImageIntentFactory.readPendingShareReferral(context)
        if (pending != null) {
            val (shareCode, channel, invitePrefix) = pending
            ReferralClient.attributeReferral(
                shareCode = shareCode,
                channel = channel,
                invitePrefix = invitePrefix,
            )
        }
    } catch (e: Exception) {
        Log.w(TAG, "applyPendingShareReferral failed", e)
    }
}
