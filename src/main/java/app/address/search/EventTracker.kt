/*
 * Sends one expansion_card event via the track_event RPC, nesting the action, role, city, nearby
 * counts and platform under p_metadata.
 */
package app.address.search

import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.ui.components.RegionStatus
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Fire-and-forget `track_event` RPC for the expansion card. No UI side-effects. */
suspend fun trackRegionEvent(
    action: String, usingManualFallback: Boolean, city: String, regionStatus: RegionStatus,
) {
    // runCatching discards any exception from the client or the RPC, so a failed send never
    // reaches the caller.
    runCatching {
        SupabaseHolder.client().postgrest.rpc(
            "track_event", buildJsonObject {
                put("p_type", "expansion_card")
                put("p_metadata", buildJsonObject {
                    put("action", action)
                    // usingManualFallback true reports the role as helper, false reports it as
                    // employer.
                    put("role", if (usingManualFallback) "helper" else "employer")
                    put("city", city)
                    put("jobs_near", regionStatus.jobsNear)
                    put("helpers_near", regionStatus.helpersNear)
                    put("users_near", regionStatus.usersNear)
                    put("platform", "android")
                })
            },
        )
    }
}
