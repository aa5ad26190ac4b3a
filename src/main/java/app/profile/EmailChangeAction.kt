/*
 * Submits the trimmed new email to Supabase Auth and publishes a translated status string, raising
 * the loading flag before the request and clearing it after.
 */
package app.profile

import app.supabase.SupabaseHolder
import androidx.compose.runtime.MutableState
import app.i18n.TranslationTable
import io.github.jan.supabase.auth.auth

/**
 * Updates the authenticated user's email via the Supabase Auth API, then invokes @p[onSuccess].
 */
suspend fun emailChangeAction(
    onSuccess: Callback,
    loadingState: MutableState<Boolean>,
    newEmail: MutableState<String>,
    statusState: MutableState<String>,
) {
    loadingState.value = true
    val status = try {
        SupabaseHolder.client().auth.updateUser {
            email = newEmail.value.trim()
        }
        // Runs only after updateUser returns; if onSuccess throws, the status is still changeError
        // even though the update call succeeded.
        try {
            onSuccess.invoke()
            TranslationTable.translate("email.status.changeSent")
        } catch (e: Exception) {
            TranslationTable.translate("email.status.changeError")
        }
    } catch (e: Exception) {
        TranslationTable.translate("email.status.changeError")
    }
    statusState.value = status
    loadingState.value = false
}
