package app.seldazo

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * SupervisorJob keeps one failing job from cancelling the other jobs in this scope.
 */
val reviewScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * Counts a positive action and returns whether the in-app review may be offered: true when the
 * current app version differs from the last prompted one.
 */
fun shouldPromptReview(context: Context): Boolean {
    // Without an Activity, nothing is counted and false is returned.
    val activity = findActivity(context)
    var shouldPrompt = false
    if (activity != null) {
        val prefs = activity.getSharedPreferences("review_prefs", 0)
        val actions = prefs.getInt("positive_actions", 0) + 1
        // apply() writes asynchronously, so the local count is used below.
        prefs.edit().putInt("positive_actions", actions).apply()
        if (actions >= 1) {
            val lastPrompted = prefs.getString("last_prompted_version", null)
            // This stays "?" if versionName is null or the lookup throws.
            var currentVersion = "?"
            try {
                val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
                if (versionName != null) {
                    currentVersion = versionName
                }
            } catch (e: Exception) {
            }
            // A null last_prompted_version differs from any version, so true is returned.
            shouldPrompt = lastPrompted != currentVersion
        }
    }
    return shouldPrompt
}

/** Unwraps [context] until an [Activity] is found. */
fun findActivity(context: Context): Activity? {
    var current: Context? = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
