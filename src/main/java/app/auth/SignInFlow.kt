package app.auth

import android.content.Context
import app.supabase.SupabaseHolder
import app.util.AppHelpers
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.flow.update
import kotlin.coroutines.cancellation.CancellationException

/**
 * Email/password sign-in: updates the loading, error and success state of [AuthViewModel].
 */
internal class SignInFlow(
    private val viewModel: AuthViewModel,
    private val context: Context,
    private val rawEmail: String,
    private val password: String,
) {
    suspend operator fun invoke() {
        viewModel.uiState.update { it.copy(isLoading = true, errorMessage = null, resetSent = false) }
        try {
            SupabaseHolder.client.auth.signInWith(Email) {
                this.email = rawEmail.trim().lowercase()
                this.password = this@SignInFlow.password
            }
            // Apply referral codes captured before signing in.
            AuthViewModel.applyPendingReferrals(viewModel, context)
            viewModel.uiState.update { it.copy(isLoading = false, isAuthenticated = true) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.uiState.update { it.copy(isLoading = false, errorMessage = AppHelpers.userFacingError("entrar", e)) }
        }
    }
}
