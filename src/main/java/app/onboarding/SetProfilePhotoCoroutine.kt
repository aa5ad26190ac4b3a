package app.onboarding

import app.links.UserRole
import app.supabase.SupabaseHolder
import app.json.JsonElements
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.serialization.json.buildJsonObject

/**
 * Stores a profile photo URL through the `set_profile_photo` RPC, passing
 * [mode] as `p_mode` (Helper -> "helper", otherwise "employer"). Failures
 * are ignored.
 */
suspend fun setProfilePhoto(url: String, mode: UserRole) {
    // Every failure is swallowed, so the caller gets no signal that the photo was not stored.
    runCatching {
        val rpc = if (mode == UserRole.Helper) "helper" else "employer"
        SupabaseHolder.client.postgrest.rpc("set_profile_photo", buildJsonObject {
            put("p_url", JsonElements.fromString(url))
            put("p_mode", JsonElements.fromString(rpc))
        })
    }
}
