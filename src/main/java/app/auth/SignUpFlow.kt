package app.auth

import android.content.Context
import app.applications.ProfileRepository
import app.supabase.SupabaseProvider
import app.util.AppHelpers
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.miletec.app.data.service.ProfileService
import kotlinx.coroutines.flow.update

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
    /**
     * Failures never propagate: every outcome ends with loading cleared and either success or a
     * user-facing error.
     */
    suspend fun run() {
        viewModel._state.update { it.copy(loading = true, error = null, resetSent = false) }
        // The normalized email is used for both sign-up and the sign-in fallback.
        val email = rawEmail.trim().lowercase()
        val name = rawName.trim()
        try {
            try {
                SupabaseProvider.client.auth.signUpWith(Email) {
                    this.email = email
                    this.password = this@SignUpFlow.password
                }
            } catch (signUpErr: Exception) {
                // If sign-up fails, try signing in with the same credentials.
                SupabaseProvider.client.auth.signInWith(Email) {
                    this.email = email
                    this.password = this@SignUpFlow.password
                }
            }
            if (name.isNotEmpty()) {
                // A failed profile update is ignored, so it never blocks the success state.
                runCatching { ProfileRepository.updateProfile(ProfileService.UpdatePayload(fullName = name)) }
            }
            // Apply referral codes captured before the account existed.
            AuthViewModel.applyPendingReferrals(viewModel, context)
            viewModel._state.update { it.copy(loading = false, success = true) }
        } catch (e: Exception) {
            // Reached when the sign-in fallback also fails; the original sign-up error is
            // discarded.
            viewModel._state.update { it.copy(loading = false, error = AppHelpers.userFacingError("criar conta", e)) }
        }
    }
}
