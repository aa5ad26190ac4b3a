/*
 * Behaves the same as the event sender: invoking it passes the action to JobRepository.trackEvent
 * with a single context entry.
 */
package app.seldazo

import app.applications.JobRepository
import kotlinx.coroutines.CoroutineScope

internal class SendAnalyticsRetryCoroutine(
    private val action: String,
    private val context: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        JobRepository.trackEvent(action, mapOf("context" to context))
    }
}
