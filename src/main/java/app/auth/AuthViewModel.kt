/*
 * Holds the authentication screen's state in a StateFlow and drives the backend auth client
 * through it. On creation it waits for any stored session and marks the user signed in if one
 * exists. Google sign-in and the password-reset request each set isLoading, clear the previous
 * error, then either record success or put an error message in the state. After a successful
 * Google sign-in, referral data saved before login is applied to the new account, and errors there
 * never reach the UI state.
 */
package app.auth

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.applications.ReferralClient
import app.defaults.ImageIntentFactory
import app.links.SessionState
import app.supabase.SupabaseHolder
import app.util.AppHelpers
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.Google
import io.github.jan.supabase.auth.providers.builtin.IDToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private const val TAG = "AuthViewModel"

class AuthViewModel : ViewModel() {

    /**
     * Internal and mutable so package helpers such as initialSession and SignUpFlow can write to
     * it; screens read the read-only view below.
     */
    internal val uiState = MutableStateFlow(AuthUiState(false, null, false, false))
    val state = uiState.asStateFlow()

    init {
        // Runs once per instance in viewModelScope, so it is cancelled if the ViewModel is cleared
        // before the session finishes loading.
        viewModelScope.launch {
            initialSession(this@AuthViewModel)
        }
    }

    /** Google sign-in: ID token from the Credential Manager, then the backend session. */
    fun signInWithGoogle(context: Context) {
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true, errorMessage = null, resetSent = false) }
            try {
                val token = GoogleSignInHelper.requestGoogleIdToken(context, false)
                SupabaseHolder.client.auth.signInWith(IDToken) {
                    idToken = token
                    provider = Google
                }
                // Runs only after the backend session exists, since referrals are attributed to
                // the signed-in account; it catches its own errors, so it cannot turn a successful
                // sign-in into a failure.
                applyPendingReferrals(this@AuthViewModel, context)
                uiState.update { it.copy(isLoading = false, isAuthenticated = true) }
            } catch (e: Exception) {
                uiState.update { it.copy(isLoading = false, errorMessage = e.message) }
            }
        }
    }

    /** "Forgot password": sends the reset e-mail to [email]. */
    suspend fun submitEmail(email: String) {
        uiState.update { it.copy(isLoading = true, errorMessage = null, emailError = null) }
        try {
            SupabaseHolder.client.auth.resetPasswordForEmail(email.trim().lowercase())
            uiState.update { it.copy(isLoading = false, resetSent = true) }
        } catch (e: Exception) {
            uiState.update { it.copy(isLoading = false, errorMessage = AppHelpers.userFacingError("enviar o e-mail", e)) }
        }
    }

    /**
     * Empty companion that gives applyPendingReferrals a receiver, so it is called as
     * AuthViewModel.applyPendingReferrals.
     */
    companion object
}

/** Waits for the stored session to load; signed in when there is one. */
internal suspend fun initialSession(viewModel: AuthViewModel) {
    val auth = SupabaseHolder.client.auth
    auth.awaitInitialization()
    // Cleared once initialization finishes, just before the authenticated flag is set from whether
    // a current session exists.
    SessionState.isRestoring.value = false
    viewModel.uiState.update { it.copy(isAuthenticated = auth.currentSessionOrNull() != null) }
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
            prefs.edit().remove(key).apply()
            ReferralClient.applyCode(code)
        }
    } catch (e: Exception) {
        Log.w(TAG, "applyPendingReferralCode failed", e)
    }

    // Branch 2 — pending share referral (code, channel, prefix)
    try {
        val pending = ImageIntentFactory.readPendingShareReferral(context)
        if (pending != null) {
            val (shareCode, channel, invitePrefix) = pending
            ReferralClient.attributeReferral(
                ref = shareCode,
                type = channel,
                target = invitePrefix,
            )
        }
    } catch (e: Exception) {
        Log.w(TAG, "applyPendingShareReferral failed", e)
    }
}
