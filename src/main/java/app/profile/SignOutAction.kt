package app.profile

import backend.supabaseClient
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.CoroutineScope

class SignOutAction(private val onDone: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // onDone runs only after signOut returns normally, and anything onDone throws is ignored.
        try {
            supabaseClient().auth.signOut()
        } catch (e: Exception) {
            return
        }
        try { onDone() } catch (e: Exception) { }
    }
}
