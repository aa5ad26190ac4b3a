package app.links

import kotlinx.coroutines.flow.MutableStateFlow

/** The conversation the home shell's chat overlay shows; null while none is open. */
object AnalyticsTracker {
    @JvmField
    val instance = MutableStateFlow<ConversationTarget?>(null)

    fun openConversation(target: ConversationTarget) {
        instance.value = target
    }
}
