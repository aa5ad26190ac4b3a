package app.seldazo

import app.applications.BackendService
import kotlinx.coroutines.CoroutineScope

/** Reports a positive sentiment to the feedback tracker. */
internal val recordPositiveAction: suspend CoroutineScope.() -> Unit = {
    BackendService.instance.submitFeedback("positive", null)
}
