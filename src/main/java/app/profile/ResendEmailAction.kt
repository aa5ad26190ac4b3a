/*
 * Asks Supabase Auth to resend the signup confirmation email and publishes a translated status,
 * with the address appended on success, while raising and clearing the loading flag.
 */
package app.profile

import app.supabase.SupabaseHolder
import androidx.compose.runtime.MutableState
import app.i18n.TranslationTable
import io.github.jan.supabase.auth.OtpType
import io.github.jan.supabase.auth.auth

/**
 * Resends the signup confirmation email via the Supabase Auth API and reports the outcome.
 */
suspend fun resendEmailAction(
    email: String,
    loadingState: MutableState<Boolean>,
    statusState: MutableState<String>,
) {
    loadingState.value = true
    val status = try {
        SupabaseHolder.client().auth.resendEmail(OtpType.Email.SIGNUP, email)
        "${TranslationTable.translate("email.status.resendSent")} $email."
    } catch (e: Exception) {
        TranslationTable.translate("email.status.resendError")
    }
    // Both outcomes reach this point, so loading is cleared after success or failure.
    statusState.value = status
    loadingState.value = false
}
