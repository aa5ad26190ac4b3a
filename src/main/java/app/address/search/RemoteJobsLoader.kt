/*
 * Loads up to three remote jobs from the remote_jobs_public RPC into a caller-owned Compose state.
 * Like the other loaders, it serves as a suspend (CoroutineScope) -> Unit that runs load.
 */
package app.address.search

import androidx.compose.runtime.MutableState
import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.ui.components.RemoteJobRow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class RemoteJobsLoader(enabled: Boolean, jobsState: MutableState<List<RemoteJobRow>>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    val enabled: Boolean

    val jobsState: MutableState<List<RemoteJobRow>>

    init {
        this.enabled = enabled
        this.jobsState = jobsState
    }

    suspend fun load() {
        // When disabled, the state keeps its current list.
        if (!this.enabled) return
        val result = runCatching {
            val postgrest = SupabaseHolder.client().postgrest
            val jsonObject = buildJsonObject {
                put("p_limit", JsonPrimitive(3))
            }
            postgrest.rpc("remote_jobs_public", jsonObject).decodeList<RemoteJobRow>()
        }
        // runCatching also catches coroutine cancellation. Rethrowing it lets a cancelled caller
        // stop instead of overwriting the state with an empty list.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        // Other failures publish an empty list. take(3) caps the list at three even if the RPC
        // returns more than p_limit asks for.
        this.jobsState.value = result.getOrDefault(emptyList()).take(3)
    }
}
