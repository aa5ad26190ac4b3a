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
import androidx.compose.ui.platform.LocalContext
import app.applications.HardVersion
import app.applications.SoftUpdate
import app.applications.UpdateChecker
import app.job.UpdateDialog
import app.startup.InitCoroutine
import app.ui.actions.WhatsNewCheck
import app.ui.actions.WhatsNewDialog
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
        // Once per start: the update check and what's new.
        val context = LocalContext.current
        val showWhatsNew = remember { mutableStateOf(false) }
        val skipWhatsNew = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { InitCoroutine(context).invoke(this) }
        LaunchedEffect(Unit) { WhatsNewCheck(context, showWhatsNew, skipWhatsNew).invoke(this) }
        val update by UpdateChecker.promptFlow.collectAsState()
        Box(Modifier.fillMaxSize()) {
            if (!signedIn) {
                authScreen(onAuthenticated = { signedIn = true })
            }
            when (val prompt = update) {
                is HardVersion -> UpdateDialog(context, "1.5.31", prompt.latest, true)
                is SoftUpdate -> UpdateDialog(context, "1.5.31", prompt.latest, false)
                else -> if (showWhatsNew.value) WhatsNewDialog { showWhatsNew.value = false }
            }
        }
    }
}
