/*
 * On each run it raises a session counter in hf_prefs, then compares the stored whatsNew_lastSeen
 * value with "1.3.1" and sets exactly one flag: showWhatsNew when they differ, skipWhatsNew
 * otherwise.
 */
package app.ui.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class WhatsNewCheck(val context: Context, val showWhatsNew: MutableState<Boolean>, val skipWhatsNew: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = context.getSharedPreferences("hf_prefs", 0)
        // With no stored count the default 0 applies, so the first run stores 1.
        prefs.edit().putInt("notifPrimer_session", prefs.getInt("notifPrimer_session", 0) + 1).apply()
        val lastSeen = context.getSharedPreferences("hf_prefs", 0).getString("whatsNew_lastSeen", null)
        var showNew = false
        if (lastSeen == null) {
            // First run: remember the current version without showing what's new
            context.getSharedPreferences("hf_prefs", 0).edit().putString("whatsNew_lastSeen", "1.3.1").apply()
            showNew = false
        } else {
            // The value is written only when none exists, so a differing value selects
            // showWhatsNew on every run.
            if (!lastSeen.equals("1.3.1")) {
                showNew = true
            } else {
                showNew = false
            }
        }
        if (showNew) {
            showWhatsNew.value = true
        } else {
            skipWhatsNew.value = true
        }
    }
}
