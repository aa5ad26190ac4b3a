/*
 * Reads and writes rows of the helper_availability table, for the signed-in helper or for a given
 * helper id, through the shared client in SupabaseHolder. publish first switches off the user's
 * active rows, then inserts the new row and records an event. deactivate and reactivate change
 * only the active flag. Methods that need a session return early, or return null, when none
 * exists. Every multi-row read orders by created_at descending, so limit(1) picks the newest row.
 * Most calls turn failures into null or an empty list, but publish's insert,
 * getLatestForCurrentUser and fetchAll let exceptions reach the caller.
 */
package app.applications

import android.util.Log
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.miletec.app.data.dto.AvailabilityDto
import io.miletec.app.data.service.AvailabilityService.CreatePayload
import io.miletec.app.data.service.AvailabilityService.DeactivatePatch

/**
 * Publicação e consulta de `helper_availability`. Um helper ativo por vez:
 * `publish()` desativa o registro anterior antes de inserir.
 */
object AvailabilityService {

    suspend fun publish(payload: CreatePayload) {
        // With no session, nothing is written. The user's id becomes the helper_id filter below.
        val user = SupabaseHolder.client.auth.currentSessionOrNull()?.user ?: return
        // Falha ao desativar o registro anterior não impede a nova inserção.
        runCatching {
            // The filter matches every active row of this helper, so all of them are switched off,
            // not just one.
            SupabaseHolder.client.postgrest.from("helper_availability").update(DeactivatePatch(false)) {
                filter {
                    eq("helper_id", user.id)
                    eq("active", true)
                }
            }
        }
        // The insert is outside runCatching, so a failed insert throws to the caller and
        // trackEvent is not reached.
        SupabaseHolder.client.postgrest.from("helper_availability").insert(listOf(payload))
        JobRepository.trackEvent("availability_posted", emptyMap())
    }

    suspend fun deactivate() {
        val user = SupabaseHolder.client.auth.currentSessionOrNull()?.user ?: return
        // Unlike in publish, a failure here is logged under the tag "HF" and then swallowed.
        runCatching {
            SupabaseHolder.client.postgrest.from("helper_availability").update(DeactivatePatch(false)) {
                filter {
                    eq("helper_id", user.id)
                    eq("active", true)
                }
            }
        }.onFailure { Log.w("HF", "deactivate disponibilidade falhou", it) }
    }

    /** Reativa o último registro inativo do helper logado. */
    suspend fun reactivate() {
        val user = SupabaseHolder.client.auth.currentSessionOrNull()?.user ?: return
        // A failed query and a helper with no inactive row both end in an early return, with
        // nothing updated.
        val last = runCatching {
            SupabaseHolder.client.postgrest.from("helper_availability").select {
                filter {
                    eq("helper_id", user.id)
                    eq("active", false)
                }
                // Descending created_at with limit(1) selects the most recently created inactive
                // row.
                order("created_at", Order.DESCENDING)
                limit(1)
            }.decodeList<AvailabilityDto>().firstOrNull()
        }.getOrNull() ?: return
        runCatching {
            SupabaseHolder.client.postgrest.from("helper_availability").update(DeactivatePatch(true)) {
                // Only that single row, matched by id, gets DeactivatePatch(true). Other rows are
                // left untouched.
                filter { eq("id", last.id) }
            }
        }.onFailure { Log.w("HF", "reactivate disponibilidade falhou", it) }
    }

    suspend fun getLatestForCurrentUser(): AvailabilityDto? {
        val user = SupabaseHolder.client.auth.currentSessionOrNull()?.user ?: return null
        // There is no active filter here, so this returns the newest row whether it is active or
        // not. Errors propagate.
        return SupabaseHolder.client.postgrest.from("helper_availability").select {
            filter { eq("helper_id", user.id) }
            order("created_at", Order.DESCENDING)
            limit(1)
        }.decodeList<AvailabilityDto>().firstOrNull()
    }

    /** Última disponibilidade ATIVA do helper logado. */
    suspend fun getCurrentUserAvailability(): AvailabilityDto? {
        val user = SupabaseHolder.client.auth.currentSessionOrNull()?.user ?: return null
        // A failed query yields null, the same result as having no active row.
        return runCatching {
            SupabaseHolder.client.postgrest.from("helper_availability").select {
                filter {
                    eq("helper_id", user.id)
                    eq("active", true)
                }
                order("created_at", Order.DESCENDING)
                limit(1)
            }.decodeList<AvailabilityDto>().firstOrNull()
        }.getOrNull()
    }

    /** Todas as disponibilidades ativas. */
    suspend fun fetchAll(): List<AvailabilityDto> =
        SupabaseHolder.client.postgrest.from("helper_availability").select(
            columns = Columns.list("id", "helper_id", "category", "category_keys", "availability")
        ) {
            // Only five columns are requested, and there is no limit, so active rows of all
            // helpers come back.
            filter { eq("active", true) }
            order("created_at", Order.DESCENDING)
        }.decodeList<AvailabilityDto>()

    suspend fun fetchLatest(limit: Int?): List<AvailabilityDto> =
        runCatching {
            SupabaseHolder.client.postgrest.from("helper_availability").select {
                filter { eq("active", true) }
                order("created_at", Order.DESCENDING)
                // A null limit means no limit at all. For example, fetchLatest(5) returns the five
                // newest active rows, and any failure yields an empty list.
                limit?.let { limit(it.toLong()) }
            }.decodeList<AvailabilityDto>()
        }.getOrDefault(emptyList())

    /**
     * The helper id is passed in, so no session is needed. A failure yields null.
     */
    suspend fun getActiveForHelper(helperId: String): AvailabilityDto? = runCatching {
        SupabaseHolder.client.postgrest.from("helper_availability").select {
            filter {
                eq("helper_id", helperId)
                eq("active", true)
            }
            order("created_at", Order.DESCENDING)
            limit(1)
        }.decodeList<AvailabilityDto>().firstOrNull()
    }.getOrNull()
}
