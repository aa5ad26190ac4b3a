package app.onboarding

import app.links.ActiveMode
import app.supabase.SupabaseHolder
import kotlinx.serialization.json.JsonPrimitive
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.json.buildJsonObject

/**
 * Stores a profile photo URL through the `set_profile_photo` RPC, passing
 * [mode] as `p_mode` (Helper -> "helper", otherwise "employer"). Failures
 * are ignored.
 */
suspend fun setProfilePhoto(url: String, mode: ActiveMode) {
    // Every failure is swallowed, so the caller gets no signal that the photo was not stored.
    runCatching {
        val rpc = if (mode == ActiveMode.Helper) "helper" else "employer"
        SupabaseHolder.client.postgrest.rpc("set_profile_photo", buildJsonObject {
            put("p_url", JsonPrimitive(url))
            put("p_mode", JsonPrimitive(rpc))
        })
    }
}
