package app.common

import androidx.compose.runtime.DisposableEffectResult
import app.applications.ChatService
import app.coroutine.CoroutineLauncher
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/** Ends a realtime subscription: cancels its collecting [scope] and leaves the channel held in [channelRef]. */
class DisposableHandleImpl(
    private val channelRef: Ref.ObjectRef<Any?>, private val kind: Int, private val scope: CoroutineScope,
) : DisposableEffectResult {
    override fun dispose() {
        scope.cancel()
        val channel = channelRef.element as? RealtimeChannel ?: return
        CoroutineLauncher.launch { ChatService.unsubscribeChannel(channel) }
    }
}
