/*
 * Decides whether to show a primer before the notification permission request, and stores the
 * user's answer in hf_prefs SharedPreferences. shouldShowNotifPrimer is true only on API 33 or
 * higher, while the permission is not granted, no decision is stored, and any snooze is at least
 * three days old. markDecided turns the primer off for good, and snoozeNotifPrimer starts a new
 * three-day wait.
 */
package app.seldazo

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object NotifPrimerPrefs {
    val decidedState = mutableStateOf(false)
    val shownState = mutableStateOf(false)
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun markDecided(ctx: Context) {
        ctx.getSharedPreferences(
            "hf_prefs", 0
        ).edit().putBoolean("notifPrimer_decided", true).apply()
    }

    /**
     * Returns 0 when the key has never been written.
     */
    fun getSessionCount(ctx: Context): Int {
        return ctx.getSharedPreferences("hf_prefs", 0).getInt("notifPrimer_session", 0)
    }

    fun shouldShowNotifPrimer(ctx: Context): Boolean {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older devices this
        // returns false.
        return if (Build.VERSION.SDK_INT >= 33 && Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                ctx,
                "android.permission.POST_NOTIFICATIONS"
            ) != PackageManager.PERMISSION_GRANTED) {
            val sp = ctx.getSharedPreferences("hf_prefs", 0)
            if (sp.getBoolean("notifPrimer_decided", false)
            ) return false else {
                val snoozedAt = sp.getLong("notifPrimer_snoozed_at", 0)
                snoozedAt <= 0 || System.currentTimeMillis() - snoozedAt >= 259200000 // 3 days
            }
        } else {
            false
        }
    }

    fun snoozeNotifPrimer(ctx: Context) {
        // apply() writes to disk in the background, so this call returns without waiting for the
        // write.
        ctx.getSharedPreferences("hf_prefs", 0).edit().putLong(
            "notifPrimer_snoozed_at",
            System.currentTimeMillis()
        ).apply()
    }
}
