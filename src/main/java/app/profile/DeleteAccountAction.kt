/*
 * Deletes the account through a server RPC, runs session cleanup, signs out, then clears the
 * loading flag and calls onDeleted. If any step throws, it clears loading and sets a translated
 * error message instead.
 */
package app.profile

import app.supabase.SupabaseHolder
import androidx.compose.runtime.MutableState
import app.i18n.TranslationTable
import app.util.AppHelpers
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import session.SessionCleanup

/** Apaga a conta do usuário via RPC `delete_my_account` e encerra a sessão. */
internal class DeleteAccountAction(
    private val onDeleted: () -> Unit,
    private val loading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
) {
    suspend operator fun invoke() {
        try {
            // If this RPC throws, cleanup and sign-out are skipped and onDeleted is not called.
            SupabaseHolder.client.postgrest.rpc("delete_my_account")
            SessionCleanup.prepare()
            SupabaseHolder.client.auth.signOut()
            loading.value = false
            onDeleted()
        } catch (err: Exception) {
            loading.value = false
            errorMessage.value = AppHelpers.userFacingError(TranslationTable.translate("edit.action.deleteAccount"), err)
        }
    }
}
