/*
 * Reloads the active mode unless the signed-in user's lowercased id matches the cached id, then
 * emits refresh for Employer and dismiss for any other mode.
 */
package app.ui.actions

import app.links.ActionStore
import app.links.ActiveMode
import app.links.ActiveModeManager
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.CoroutineScope

val SessionRedirectJob: suspend CoroutineScope.() -> Unit = {
    val uid = SupabaseHolder.client()
        .auth
        .currentSessionOrNull()
        ?.user
        ?.id
        ?.lowercase()

    if (uid != null && ActiveModeManager.cachedUserId == uid) {
        // Keep current mode.
    } else {
        ActiveModeManager.loadActiveMode()
    }

    if (ActiveModeManager.activeMode.value == ActiveMode.Employer) {
        ActionStore.emitRefresh()
    } else {
        ActionStore.emitDismiss()
    }
}
