package app.chat

import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.applications.ContactShieldDetector
import app.applications.ShieldParams
import app.i18n.TranslationTable
import kotlinx.coroutines.CoroutineScope

/**
 * A text with contact details is not sent: the attempt is logged and [warningState] gets the
 * warning for the attempt's count (first, second, then repeated). The input keeps the text.
 */
class ShieldCheckJob(
    private val conversationId: String, private val text: String, private val reason: ShieldParams,
    private val haptics: ShareHaptics, private val busyState: MutableState<Any?>, private val warningState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            val attempts = ContactShieldDetector.logViolation(conversationId, text, reason)
            haptics.vibrateDoublePulse()
            warningState.value = TranslationTable.translate(
                when {
                    attempts <= 1 -> "chat.shield.first"
                    attempts == 2 -> "chat.shield.second"
                    else -> "chat.shield.repeated"
                },
            )
        } finally {
            busyState.value = false
        }
    }
}
