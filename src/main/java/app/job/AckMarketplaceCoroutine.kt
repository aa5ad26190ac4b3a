package app.job

import app.data.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest

class AckMarketplaceCoroutine : suspend (C6.D_2) -> Unit {
    // Calls the ack_marketplace RPC; any failure is swallowed.
    override suspend fun invoke(scope: C6.D_2) {
        // The RPC result is discarded, so a caller cannot tell whether it succeeded.
        runCatching {
            SupabaseHolder.client().postgrest.rpc("ack_marketplace")
        }
    }
}
