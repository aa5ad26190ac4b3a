package app.seldazo

import app.applications.JobRepository
import kotlinx.coroutines.CoroutineScope

/** Logs that the rate prompt was shown, tagged with the flow it was shown from. */
internal fun ratePromptShownEvent(source: String): suspend CoroutineScope.() -> Unit = {
    JobRepository.trackEvent("rate_prompt_shown", mapOf("source" to source))
}
