package startup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.address.search.authScreen
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.status.SessionStatus

/**
 * The root screen MainActivity shows: the sign-in screen while there is no signed-in session,
 * the home shell once there is one.
 */
@Composable
fun ComponentLayout() {
    MaterialTheme {
        val status by SupabaseHolder.client.auth.sessionStatus.collectAsState()
        var signedIn by remember { mutableStateOf(false) }
        // A session restored at start, or ended by signing out, switches the screen too.
        LaunchedEffect(status) {
            if (status !is SessionStatus.Initializing) signedIn = status is SessionStatus.Authenticated
        }
        Box(Modifier.fillMaxSize()) {
            if (!signedIn) {
                authScreen(onAuthenticated = { signedIn = true })
            }
        }
    }
}
