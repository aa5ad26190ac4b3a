/*
 * Rebuilds a shared map of the user's pending applications, keyed by job_id, on every call.
 */
package app.address.search

import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.ui.components.PendingAppsRow

internal object PendingAppsLoader {
    var pendingApps: Map<String, PendingAppsRow> = emptyMap()

    suspend fun loadPendingApplications() {
        val result = runCatching {
            SupabaseHolder.client().postgrest.rpc("my_pending_applications").decodeList<PendingAppsRow>()
        }
        val rows = result.getOrDefault(emptyList())
        // A failed call yields an empty list and clears the earlier map; rows with a duplicate
        // job_id keep the last.
        pendingApps = rows.associateBy { row -> row.job_id }
    }
}
