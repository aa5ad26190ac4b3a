@file:Suppress("UNCHECKED_CAST")

package app.job

import androidx.compose.runtime.MutableState
import io.github.jan.supabase.realtime.PostgresAction
import io.miletec.app.data.dto.MessageDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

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
                counter.value = JobDetailScreen.counterValue(counter) + 1
            }
            // Kinds 1 to 4 were kotlinx-coroutines (first()) and compose foundation/lifecycle
            // internals merged into this class by R8; their libraries carry them.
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
