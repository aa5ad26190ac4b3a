/*
 * Calls the services_between Postgres function with the given string as p_other and decodes its
 * rows as ServiceHistoryRow.
 */
package app.applications

import android.util.Log
import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.data.service.ServiceHistoryRow
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

object ServicesRepository {

	suspend fun servicesBetween(
		other: String
	): List<ServiceHistoryRow> =
		try {
			val client = SupabaseHolder.client()
			val params = buildJsonObject {
				put("p_other", JsonPrimitive(other))
			}
			client
				.postgrest
				.rpc("services_between", params)
				.decodeAs<List<ServiceHistoryRow>>()
		} catch (e: Exception) {
			// Any exception is logged and turned into an empty list, so callers cannot tell a
			// failure from having no rows.
			Log.w("ServicesService", "servicesBetween falhou (other=$other)", e)
			emptyList()
		}
}
