package app.links

import android.content.SharedPreferences
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.miletec.app.data.store.ActiveModeRow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds and persists which profile mode is currently active:
 * helper or employer.
 * Saves to SharedPreferences and syncs the value to Supabase.
 */
object ActiveModeManager {

    /**
     * While null, saveActiveMode does nothing, but the StateFlow and Supabase still change.
     */
    var prefs: SharedPreferences? = null

    /**
     * Helper is the default until loadActiveMode or setActiveMode replaces it.
     */
    val activeModeState = MutableStateFlow(ActiveMode.Helper)
    val activeMode: StateFlow<ActiveMode> = activeModeState.asStateFlow()

    var cachedUserId: String? = null

    /** Persists the active mode to SharedPreferences. */
    fun saveActiveMode(mode: ActiveMode) {
        // Any mode other than Employer is written as "helper".
        prefs?.edit()?.putString(
            "active_mode",
            if (mode == ActiveMode.Employer) "employer" else "helper"
        )?.apply()
    }

    /** Loads active mode from Supabase, restores it into StateFlow and remembers the user id. */
    suspend fun loadActiveMode() {
        val session = SupabaseHolder.client.auth.currentSessionOrNull() ?: return
        val user = session.user ?: return
        // Query errors become null, which leaves the current mode unchanged.
        val mode = try {
            SupabaseHolder.client.postgrest.from("profiles")
                .select(Columns.list("active_mode")) {
                    filter { eq("id", user.id) }
                    limit(1)
                }
                .decodeList<ActiveModeRow>()
                .firstOrNull()
                ?.active_mode
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        try {
            // Null or any other stored value matches no branch, so state and preferences keep
            // their previous values.
            when (mode) {
                "employer" -> { activeModeState.value = ActiveMode.Employer; saveActiveMode(ActiveMode.Employer) }
                "helper"   -> { activeModeState.value = ActiveMode.Helper;   saveActiveMode(ActiveMode.Helper)   }
            }
        } catch (e: Exception) {
            // falha ignorada
        }
        // Set even when the lookup failed, and always lowercased.
        cachedUserId = user.id.lowercase()
    }

    /** Muda o modo e persiste nas Preferências + Supabase; falhas no Supabase são ignoradas. */
    suspend fun setActiveMode(mode: ActiveMode) {
        // State and preferences change before the session check, so the mode switches even when
        // signed out. Only the Supabase update needs a user.
        activeModeState.value = mode
        saveActiveMode(mode)
        val session = SupabaseHolder.client.auth.currentSessionOrNull() ?: return
        val user = session.user ?: return
        try {
            SupabaseHolder.client.postgrest.from("profiles").update(
                mapOf("active_mode" to if (mode == ActiveMode.Employer) "employer" else "helper")
            ) { filter { eq("id", user.id) } }
        } catch (e: Exception) {
            // falha ignorada
        }
    }
}
