package app.chat

import androidx.compose.runtime.MutableState
import app.applications.ChatService
import app.job.MessageFlowCollector
import io.miletec.app.data.dto.MessageDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Joins the realtime channel "chat:<id>", keeps it in [channelRef] for the disposer, sets
 * [liveState] once joined, and appends each new message of the thread to [messagesState] once.
 */
class CollectChannelJob(
    private val conversationId: String, private val channelRef: Ref.ObjectRef<Any?>,
    private val messagesState: MutableState<Any?>, private val liveState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        val (channel, changes) = ChatService.subscribeToChat(conversationId)
        channelRef.element = channel
        liveState.value = true
        changes.collect(MessageFlowCollector(5, FlowCollector<MessageDto> { message ->
            val current = messagesState.value as List<MessageDto>
            if (current.none { it.id == message.id }) messagesState.value = current + message
        }))
    }
}
