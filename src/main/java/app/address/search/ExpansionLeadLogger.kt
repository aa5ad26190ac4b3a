/*
 * Sends one best-effort record to the log_expansion_lead RPC with the user's role, city,
 * coordinates and the nearby counts from a RegionStatus. The class is itself a suspend
 * (CoroutineScope) -> Unit, so it can be passed wherever such a block is launched; invoke ignores
 * the scope and calls log. All inputs are fixed at construction.
 */
package app.address.search

import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.ui.components.RegionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ExpansionLeadLogger(profile: ProfileDto?, isHelper: Boolean, city: String, status: RegionStatus) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = log()

    val profile: ProfileDto?

    val isHelper: Boolean

    val city: String

    val status: RegionStatus

    init {
        this.profile = profile
        this.isHelper = isHelper
        this.city = city
        this.status = status
    }

    suspend fun log() {
        val profileId = this.profile?.profileId
        // A missing profile or a blank profileId sends nothing.
        if (profileId == null || profileId.isBlank()) return
        // Failures are ignored: the lead is logged on a best-effort basis.
        runCatching {
            SupabaseHolder.client().postgrest.rpc("log_expansion_lead", buildJsonObject {
                // The role string depends only on isHelper: true gives "helper", false gives
                // "employer".
                val s = if (this@ExpansionLeadLogger.isHelper) "helper" else "employer"
                put("p_role", s)
                // A blank city and a missing latitude or longitude are sent as JSON null rather
                // than omitted, so the RPC always receives all seven parameters. Coordinates are
                // converted to Double first.
                put("p_city", if (!this@ExpansionLeadLogger.city.isBlank()) JsonPrimitive(this@ExpansionLeadLogger.city) else JsonNull)
                put("p_lat", this@ExpansionLeadLogger.profile?.latitude?.let { JsonPrimitive(it.toDouble()) } ?: JsonNull)
                put("p_lng", this@ExpansionLeadLogger.profile?.longitude?.let { JsonPrimitive(it.toDouble()) } ?: JsonNull)
                // The three counts are passed through from status unchanged.
                put("p_jobs_near", this@ExpansionLeadLogger.status.jobsNear)
                put("p_helpers_near", this@ExpansionLeadLogger.status.helpersNear)
                put("p_users_near", this@ExpansionLeadLogger.status.usersNear)
            })
        }
    }
}
