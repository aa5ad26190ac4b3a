/*
 * Fetches a helper's work history by calling the helper_work_history Postgrest RPC on the shared
 * Supabase client, passing the helper id and row limit as JSON parameters and decoding the reply
 * into WorkHistoryItem rows.
 */
package app.applications

import android.util.Log
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.data.service.WorkHistoryItem
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.supabase.SupabaseHolder

object WorkHistoryRemote {

    suspend fun fetchHistory(providerUserId: String, limit: Int): List<WorkHistoryItem> {
        // Any exception is logged as a warning and turned into an empty list, so callers see
        // failure and no history alike.
        return try {
            SupabaseHolder.client().postgrest.rpc(
                function = "helper_work_history",
                parameters = buildJsonObject {
                    put("p_helper", providerUserId)
                    put("p_limit", limit)
                }
            ).decodeList<WorkHistoryItem>()
        } catch (e: Exception) {
            Log.w("WorkHistoryService", "forHelper falhou (helper=$providerUserId)", e)
            emptyList()
        }
    }
}
