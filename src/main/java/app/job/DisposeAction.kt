package app.job

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Single dispose callback for several cleanup shapes; kind decides how target, owner and extra are
 * cast.
 */
class DisposeAction(
    @JvmField val target: Any?,
    @JvmField val owner: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            // Cancela o job e, havendo canal realtime, lança no scope a tarefa desse canal.
            0 -> {
                (target as Job).cancel(null)
                // Reads the Ref at dispose time, so a channel assigned after this object was built
                // is still seen.
                val channel = (owner as Ref.ObjectRef<*>).element as RealtimeChannel?
                if (channel != null) {
                    (extra as CoroutineScope).launch { ChannelConnector(channel).run() }
                }
            }
            // Executa a limpeza e remove o observer do ciclo de vida.
            1 -> {
                (target as Function0<*>).invoke()
                (owner as LifecycleOwner).lifecycle.removeObserver(extra as LifecycleObserver)
            }
            // Kinds 2 and 3 were compose-runtime cleanups (saveable registry entries) merged into
            // this class by R8; compose-runtime carries them, so nothing here builds one.
            else -> Unit
        }
    }
}
