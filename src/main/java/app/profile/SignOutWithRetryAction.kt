/*
 * Signs out of Supabase after local session cleanup and calls onDone whether or not sign-out
 * succeeds.
 */
package app.profile

import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.CoroutineScope
import session.SessionCleanup

class SignOutWithRetryAction(private val onDone: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SessionCleanup.prepare()
        try {
            SupabaseHolder.client.auth.signOut()
        } finally {
            onDone()
        }
    }
}
