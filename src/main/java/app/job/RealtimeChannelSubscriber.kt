/*
 * Opens a Realtime subscription for channelName through ApplicationsRepository and puts the
 * channel into the shared Ref. It then adds one to messagesState for each event it collects.
 */
package app.job

import androidx.compose.runtime.MutableState
import app.applications.ApplicationsRepository
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Guarda o canal Realtime em [channelRef] e soma um em [messagesState] a cada evento recebido.
 */
class RealtimeChannelSubscriber(
    val channelName: String,
    val channelRef: Ref.ObjectRef<RealtimeChannel?>,
    val messagesState: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = ApplicationsRepository.observeApplicationChanges(channelName)
        val channel = result.first
        val flow = result.second

        // The channel is stored before collecting, because collect suspends until the flow ends or
        // the coroutine is cancelled.
        channelRef.element = channel
        flow.collect(MessageFlowCollector(0, messagesState))
    }
}
