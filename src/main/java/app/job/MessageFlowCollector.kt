@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.job

import android.os.Build
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.currentValueOf
import androidx.lifecycle.Lifecycle
import app.job.details.JobDetailsScreen
import io.github.jan.supabase.realtime.PostgresAction
import io.miletec.app.data.dto.MessageDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.serialization.json.Json
import kotlin.jvm.internal.Ref

/**
 * Coletor compartilhado; [kind] escolhe o que fazer com cada valor emitido.
 */
class MessageFlowCollector(val kind: Int, val payload: Any?) : FlowCollector<Any?> {
    /**
     * Any kind outside 0 to 4 treats the value as a PostgresAction.
     */
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                val counter = this.payload as MutableState<Int>
                // Counts emissions; the emitted value itself is ignored.
                counter.value = JobDetailsScreen.counterValue(counter) + 1
            }
            1 -> {
                // Guarda o valor recebido e interrompe a coleta.
                (this.payload as Ref.ObjectRef<Any?>).element = value
                // The exception carries this collector as its owner, which lets the collecting
                // operator tell its own abort apart from others.
                throw AbortFlowException(this)
            }
            2 -> {
                (this.payload as G0.S0_2).t.i((value as Number).toFloat())
            }
            3 -> {
                val inputManager = this.payload as J.q_2
                // startStylusHandwriting exists only from API 34, so older devices do nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    inputManager.G0().startStylusHandwriting(inputManager.u as View)
                }
            }
            4 -> {
                // States are ordered DESTROYED < INITIALIZED < CREATED, so this runs once the
                // owner drops to CREATED or lower.
                if ((value as Lifecycle.State) <= Lifecycle.State.CREATED) {
                    val node = this.payload as n4.l_2
                    val target = node.t
                    val pending = target.a()
                    if (pending != null) {
                        (node.currentValueOf(G0.y0_2.g) as n0.B_2).b(pending)
                    }
                    target.g.value = null
                }
            }
            else -> {
                // Converte inserções e atualizações do Realtime em MessageDto e repassa adiante.
                val action = value as PostgresAction
                // Delete and other actions give no record and are dropped.
                val record = when (action) {
                    is PostgresAction.Insert -> action.record
                    is PostgresAction.Update -> action.record
                    else -> null
                }
                val message = if (record != null) {
                    runCatching {
                        // Extra columns are ignored, and a decode failure turns into null, which
                        // drops the event.
                        Json { ignoreUnknownKeys = true }.decodeFromJsonElement(MessageDto.serializer(), record)
                    }.getOrNull()
                } else {
                    null
                }
                if (message != null) {
                    (this.payload as FlowCollector<MessageDto>).emit(message)
                }
            }
        }
    }
}
