package app.seldazo

import app.analytics.FeedbackTracker
import kotlinx.coroutines.CoroutineScope

/** Reports a positive sentiment to the feedback tracker. */
internal val recordPositiveAction: suspend CoroutineScope.() -> Unit = {
    FeedbackTracker.submit("positive", null)
}
