package repository

import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.miletec.app.data.service.FlagRow

/** Flags of the `feature_flags` table, read by key. */
object FeatureFlags {
    /** The row's `enabled` for [key]; null when there is no row or the lookup fails. */
    suspend fun isEnabled(key: String): Boolean? = runCatching {
        SupabaseHolder.client.postgrest["feature_flags"]
            .select(columns = Columns.ALL) { filter { eq("key", key) } }
            .decodeList<FlagRow>()
            .firstOrNull()?.enabled
    }.getOrNull()
}
