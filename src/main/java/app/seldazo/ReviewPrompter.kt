package app.seldazo

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.google.android.play.core.review.ReviewManagerFactory

object ReviewPrompter {
/**
 * SupervisorJob keeps one failing job from cancelling the other jobs in this scope.
 */
val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

// The activity's application, kept by shouldPromptReview for recordPromptShown.
private var appContext: Context? = null

/**
 * Counts a positive action and returns whether the in-app review may be offered: true when the
 * current app version differs from the last prompted one.
 */
fun shouldPromptReview(context: Context): Boolean {
    // Without an Activity, nothing is counted and false is returned.
    val activity = findActivity(context)
    var shouldPrompt = false
    if (activity != null) {
        appContext = activity.applicationContext
        val prefs = activity.getSharedPreferences("review_prefs", 0)
        val actions = prefs.getInt("positive_actions", 0) + 1
        // apply() writes asynchronously, so the local count is used below.
        prefs.edit().putInt("positive_actions", actions).apply()
        if (actions >= 1) {
            val lastPrompted = prefs.getString("last_prompted_version", null)
            val currentVersion = versionName(activity)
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

/** The rate prompt's "Rate" (ActionHandler case 26): closes the prompt, then asks for the in-app review. */
fun launchReviewFlow(onDismiss: () -> Unit, context: Context) {
    // The prompt is recorded as shown before any review flow is tried, so it counts
    // even if no activity is found or the request fails.
    scope.launch { recordPromptShown() }
    onDismiss()
    val activity = findActivity(context)
    if (activity != null) {
        // The review manager is built from the application context when one is
        // available.
        val reviewContext: Context = activity.applicationContext ?: activity
        val manager = ReviewManagerFactory.create(reviewContext)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The flow is launched only after a successful request. A failed
                // request shows nothing.
                manager.launchReviewFlow(activity, task.result)
            }
        }
    }
}

/** Stores the current version as the last one the review was offered for. */
fun recordPromptShown() {
    val context = appContext ?: return
    context.getSharedPreferences("review_prefs", 0).edit()
        .putString("last_prompted_version", versionName(context)).apply()
}

// This stays "?" if versionName is null or the lookup throws.
private fun versionName(context: Context): String {
    var currentVersion = "?"
    try {
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        if (versionName != null) {
            currentVersion = versionName
        }
    } catch (e: Exception) {
    }
    return currentVersion
}
}
