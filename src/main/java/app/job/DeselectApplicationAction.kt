/*
 * Asks the server to deselect one application by calling the "deselect_application" procedure. It
 * sets selectedState to the application's id while the call runs. Any error is logged and dropped,
 * so the state is always cleared afterwards and refreshCounter is always incremented.
 */
package app.job

import android.util.Log
import androidx.compose.runtime.MutableState
import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.data.dto.ApplicationDto
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.LinkedHashMap
import java.util.Locale

suspend fun deselectApplication(
    application: ApplicationDto,
    selectedState: MutableState<String?>,
    refreshCounter: MutableState<Int>,
) {
    selectedState.value = application.id
    try {
        val map = LinkedHashMap<String, JsonElement>()
        // The id is lowercased with Locale.ROOT, so the result does not depend on the device's
        // language settings.
        val s = application.id.lowercase(Locale.ROOT)
        val element = JsonPrimitive(s)
        map.put("p_application_id", element)
        val params = JsonObject(map)
        SupabaseHolder.client().postgrest.rpc("deselect_application", params)
    } catch (e: Throwable) {
        Log.w("HF", "deselect falhou", e)
    }
    // This clear-and-bump sequence runs whether the call succeeded or failed, so observers of
    // refreshCounter reload on every attempt.
    selectedState.value = null
    refreshCounter.value = refreshCounter.value + 1
}
