/*
 * Fetches a RegionStatus for the user's location from the region_status RPC and publishes it into
 * a Compose MutableState owned by the caller. Like the lead logger, it is a suspend
 * (CoroutineScope) -> Unit whose invoke ignores the scope and runs load.
 */
package app.address.search

import androidx.compose.runtime.MutableState
import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.ui.components.RegionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class RegionStatusLoader(profile: ProfileDto?, city: String, regionState: MutableState<RegionStatus?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    val profile: ProfileDto?

    val city: String

    val regionState: MutableState<RegionStatus?>

    init {
        this.profile = profile
        this.city = city
        this.regionState = regionState
    }

    suspend fun load() {
        val profileId = this.profile?.profileId
        // With no profile or a blank profileId, regionState is left untouched and keeps whatever
        // it held.
        if (profileId == null || profileId.isBlank()) return
        val latitude = this.profile?.latitude
        val longitude = this.profile?.longitude
        val result = runCatching {
            val postgrest = SupabaseHolder.client().postgrest
            val jsonObject = buildJsonObject {
                // Missing coordinates and a blank city go out as JSON null, so the RPC receives
                // every parameter.
                put("p_lat", latitude?.let { JsonPrimitive(it.toDouble()) } ?: JsonNull)
                put("p_lng", longitude?.let { JsonPrimitive(it.toDouble()) } ?: JsonNull)
                put("p_city", if (!this@RegionStatusLoader.city.isBlank()) JsonPrimitive(this@RegionStatusLoader.city) else JsonNull)
                // The radius sent is always 40.
                put("p_radius_mi", JsonPrimitive(40))
            }
            postgrest.rpc("region_status", jsonObject).decodeAs<RegionStatus>()
        }
        // Any failure, including a decode error, sets the state to null, so an earlier status is
        // cleared rather than kept.
        this.regionState.value = result.getOrNull()
    }
}
