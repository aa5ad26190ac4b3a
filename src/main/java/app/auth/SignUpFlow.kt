/*
 * Creates an account with e-mail and password, writing progress and outcome into the AuthViewModel
 * state. If sign-up throws, the same credentials are tried as a sign-in, and an error is shown
 * only when both fail. After either succeeds, a non-empty trimmed name is saved to the profile,
 * pending referrals are applied, and the state is marked authenticated. Run it by invoking the
 * instance from a coroutine.
 */
package app.auth

import android.content.Context
import app.applications.ProfileRepository
import app.supabase.SupabaseHolder
import app.util.AppHelpers
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.miletec.app.data.service.UpdatePayload
import kotlinx.coroutines.flow.update
import kotlin.coroutines.cancellation.CancellationException

/**
 * Email/password sign-up: updates the loading, error and success state of [AuthViewModel].
 */
internal class SignUpFlow(
    private val viewModel: AuthViewModel,
    private val rawEmail: String,
    private val rawName: String,
    private val context: Context,
    private val password: String,
) {
    suspend operator fun invoke() {
        viewModel.uiState.update { it.copy(isLoading = true, errorMessage = null, resetSent = false) }
        val email = rawEmail.trim().lowercase()
        val name = rawName.trim()
        try {
            try {
                SupabaseHolder.client.auth.signUpWith(Email) {
                    this.email = email
                    this.password = this@SignUpFlow.password
                }
            } catch (signUpErr: Exception) {
                // If sign-up fails, try signing in with the same credentials.
                try {
                    SupabaseHolder.client.auth.signInWith(Email) {
                        this.email = email
                        this.password = this@SignUpFlow.password
                    }
                } catch (signInErr: Exception) {
                    // The sign-in error is attached as suppressed to the sign-up error, so the
                    // thrown exception carries both causes.
                    signUpErr.addSuppressed(signInErr)
                    throw signUpErr
                }
            }
            if (name.isNotEmpty()) {
                // Profile update failures are ignored, so a name that fails to save does not undo
                // the successful sign-in.
                runCatching { ProfileRepository.updateProfile(UpdatePayload(full_name = name)) }
            }
            // Apply referral codes captured before the account existed.
            AuthViewModel.applyPendingReferrals(viewModel, context)
            viewModel.uiState.update { it.copy(isLoading = false, isAuthenticated = true) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Reached when the sign-in fallback also fails; the original sign-up error is
            // reported.
            viewModel.uiState.update { it.copy(isLoading = false, errorMessage = AppHelpers.userFacingError("criar conta", e)) }
        }
    }
}
