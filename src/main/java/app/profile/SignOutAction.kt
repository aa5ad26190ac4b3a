/*
 * Signs the current user out of Supabase after local session cleanup, then runs the completion
 * callback.
 */
package app.profile

import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.CoroutineScope
import session.SessionCleanup

class SignOutAction(private val onDone: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cleanup runs before the network call, so it happens even when sign-out fails.
        SessionCleanup.prepare()
        try {
            SupabaseHolder.client.auth.signOut()
        } catch (e: Exception) {
            // A failed sign-out returns without calling onDone.
            return
        }
        // Errors thrown by onDone are swallowed.
        try { onDone() } catch (e: Exception) { }
    }
}
