package app.job

import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest

class AckMarketplaceCoroutine : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    // Calls the ack_marketplace RPC; any failure is swallowed.
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The RPC result is discarded, so a caller cannot tell whether it succeeded.
        runCatching {
            SupabaseHolder.client().postgrest.rpc("ack_marketplace")
        }
    }
}
