package app.applications

import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.postgresChangeFlow
import io.github.jan.supabase.realtime.realtime
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.service.ApplyRpcResponse
import io.miletec.app.data.service.AwaitingReplyRow
import io.miletec.app.data.service.ContactRow
import io.miletec.app.data.service.HelperConfirmationRow
import io.miletec.app.data.service.PendingCandidateRow
import io.miletec.app.data.service.PendingCompletionRow
import io.miletec.app.data.service.PendingSelectionRow
import io.miletec.app.data.service.WeeklyApps
import io.miletec.app.data.service.HelperConfirmMatchPatch
import io.miletec.app.data.service.HelperDeclinePatch
import io.miletec.app.data.service.RejectPatch
import io.miletec.app.data.service.SelectPatch
import io.miletec.app.data.service.SelectedHelperIdRow
import io.miletec.app.data.service.WithdrawPatch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Stateless repository for the applications table and its related RPCs, all reached through the
 * shared SupabaseHolder client; the methods that only list or look up rows swallow errors into
 * empty or null results, while applyToJob, the updates, listForJob and listMyApplications let
 * exceptions reach the caller.
 */
object ApplicationsRepository {

    /**
     * The helper turns down an application by writing HelperDeclinePatch to the row with this id;
     * any request failure propagates to the caller.
     */
    suspend fun helperDecline(applicationId: String) {
        SupabaseHolder.client.postgrest.from("applications").update(
            HelperDeclinePatch()
        ) {
            filter { eq("id", applicationId) }
        }
    }

    // ── Aplicar / retirar ────────────────────────────────────

    // Employer: rechaza una postulación específica
    suspend fun reject(applicationId: String) {
        // Only the row whose id matches is updated; an id that matches nothing updates no rows and
        // raises no error here.
        SupabaseHolder.client.postgrest.from("applications").update(RejectPatch()) {
            filter { eq("id", applicationId) }
        }
    }

    /**
     * Same update-by-id pattern as reject, but with WithdrawPatch; failures are not caught.
     */
    suspend fun withdraw(applicationId: String) {
        SupabaseHolder.client.postgrest.from("applications").update(WithdrawPatch()) {
            filter { eq("id", applicationId) }
        }
    }

    /**
     * Postulación al rol de Helper vía la RPC `apply_to_job`.
     *
     * Devuelve un [ApplyResult] tipado.
     */
    suspend fun applyToJob(jobId: String, message: String?): JobResult {
        // Without a session the RPC is never called and the result is Error("not_authenticated").
        SupabaseHolder.client.auth.currentSessionOrNull()?.user
            ?: return Error("not_authenticated")
        val params = buildJsonObject {
            // The job id is sent lowercased, so "ABC-1" goes to the RPC as "abc-1", while the
            // tracked event at the success branch keeps the id as passed in.
            put(
                "p_job_id",
                JsonPrimitive(jobId.lowercase())
            )
            // A null message is sent as an explicit JSON null, so p_message is always present in
            // the parameters.
            put("p_message", message?.let { JsonPrimitive(it) } ?: JsonNull)
        }
        // Unlike the list methods, a failing call or an undecodable response here throws instead
        // of being mapped to a result.
        val res = SupabaseHolder.client.postgrest
            .rpc("apply_to_job", params)
            .decodeAs<ApplyRpcResponse>()
        // The job_applied event is tracked only when the RPC reports ok.
        if (res.ok) {
            JobRepository.trackEvent("job_applied", mapOf("job_id" to jobId))
        }
        return if (res.ok) {
            JobResult.Success
        } else {
            // Only reason "weekly_limit" becomes Unavailable, with missing used or limit counts
            // defaulting to 0; any other reason, or a null one as "unknown", becomes Error.
            when (res.reason) {
                "weekly_limit" -> JobResult.Unavailable(
                    used = res.used ?: 0,
                    limit = res.limit ?: 0,
                )
                else -> Error(res.reason ?: "unknown")
            }
        }
    }

    // Conversaciones que esperan mi respuesta; lista vacía si la RPC falla.
    suspend fun listAwaitingReply(): List<AwaitingReplyRow> {
        // Any failure gives an empty list, so callers cannot tell an error apart from having no
        // conversations.
        return try {
            SupabaseHolder.client.postgrest.rpc("conversations_awaiting_my_reply")
                .decodeList<AwaitingReplyRow>()
        } catch (_: Throwable) {
            emptyList()
        }
    }

    // ── Selección de helper ──────────────────────────────────

    suspend fun listPendingCandidates(): List<PendingCandidateRow> {
        // Same error handling as listAwaitingReply: every failure becomes an empty list.
        return try {
            SupabaseHolder.client.postgrest.rpc("employer_pending_candidates")
                .decodeList<PendingCandidateRow>()
        } catch (_: Throwable) { emptyList() }
    }

    suspend fun listPendingCompletion(): List<PendingCompletionRow> {
        return try {
            SupabaseHolder.client.postgrest.rpc("employer_pending_completion")
                .decodeList<PendingCompletionRow>()
        } catch (_: Throwable) { emptyList() }
    }

    suspend fun listPendingSelection(): List<PendingSelectionRow> {
        return try {
            SupabaseHolder.client.postgrest.rpc("employer_pending_selection")
                .decodeList<PendingSelectionRow>()
        } catch (_: Throwable) { emptyList() }
    }

    // ── Listados ─────────────────────────────────────────────

    // Employer: ver todas las postulaciones de una plaza
    suspend fun listForJob(jobId: String): List<ApplicationDto> =
        SupabaseHolder.client.postgrest.from("applications")
            .select(Columns.ALL) {
                // Newest applications come first; errors are not caught, unlike the RPC-based
                // lists.
                filter { eq("job_id", jobId) }
                order("created_at", Order.DESCENDING)
            }.decodeList()

    /**
     * Contacto del usuario vía la RPC `get_contact`.
     * Devuelve (null, null) si no hay fila o si la llamada falla.
     */
    suspend fun getContact(userId: String): Pair<String?, String?> {
        return try {
            // The user id is passed as a plain string parameter.
            val params = buildJsonObject { put("p_user_id", userId) }
            // Only the first returned row is used; an empty result yields (null, null), just as a
            // failure does.
            val row = SupabaseHolder.client.postgrest.rpc("get_contact", params)
                .decodeList<ContactRow>().firstOrNull()
            (row?.phone to row?.whatsapp)
        } catch (_: Throwable) {
            (null to null)
        }
    }

    suspend fun confirmMatch(applicationId: String) {
        val appId = applicationId
        SupabaseHolder.client.postgrest.from("applications").update(
            HelperConfirmMatchPatch()
        ) {
            filter { eq("id", appId) }
        }
        // The event is tracked only after the update returns, so a failed update throws before any
        // tracking.
        JobRepository.trackEvent("match_confirmed", mapOf("application_id" to applicationId))
    }

    /**
     * Returns an empty list on any failure.
     */
    suspend fun listHelperConfirmations(): List<HelperConfirmationRow> =
        try {
            SupabaseHolder.client.postgrest.rpc("helper_pending_confirmations")
                .decodeList<HelperConfirmationRow>()
        } catch (_: Throwable) {
            emptyList()
        }

    // ── Mis propias postulaciones ───────────────────────────

    /**
     * Devuelve la postulación más reciente del usuario actual a una plaza
     * concreta, o null si no hay sesión, nunca se postuló o la consulta falla.
     */
    suspend fun getMyApplicationForJob(jobId: String): ApplicationDto? {
        // The session check sits outside the try, so a missing session returns null before any
        // query.
        val user = SupabaseHolder.client.auth.currentSessionOrNull()?.user ?: return null
        return try {
            SupabaseHolder.client.postgrest.from("applications")
                .select(Columns.ALL) {
                    filter { eq("job_id", jobId) }
                    // The two filter blocks both apply, so only this user's applications to this
                    // job match.
                    filter { eq("helper_id", user.id) }
                    order("created_at", Order.DESCENDING)
                    // With the descending order above, limit 1 keeps the newest application.
                    limit(1)
                }
                .decodeList<ApplicationDto>()
                .firstOrNull()
        } catch (_: Throwable) {
            null
        }
    }

    // Navigator: todas mis postulaciones
    suspend fun listMyApplications(): List<ApplicationDto> {
        // An empty list is returned only when there is no session; query errors propagate.
        val user = SupabaseHolder.client.auth.currentSessionOrNull()?.user ?: return emptyList()
        return SupabaseHolder.client.postgrest.from("applications")
            .select(Columns.ALL) {
                filter { eq("helper_id", user.id) }
                order("created_at", Order.DESCENDING)
            }.decodeList()
    }

    /** Uso semanal de postulaciones del helper actual. Null si la RPC falla. */
    suspend fun getMyWeeklyApps(): WeeklyApps? =
        try { SupabaseHolder.client.postgrest.rpc("my_weekly_apps").decodeAs<WeeklyApps>() } catch (_: Throwable) { null }

    // Employer selecciona al helper.
    suspend fun select(applicationId: String, jobId: String) {
        // jobId does not affect the update, which targets the application id alone; it is used
        // only in the tracked event.
        SupabaseHolder.client.postgrest.from("applications").update(
            SelectPatch()
        ) {
            filter { eq("id", applicationId) }
        }
        JobRepository.trackEvent(
            "candidate_selected",
            mapOf("job_id" to jobId, "application_id" to applicationId),
        )
    }

    /**
     * Helper de la primera postulación de la plaza en estado matched,
     * accepted, selected o completed; null si no hay ninguna o la consulta falla.
     */
    suspend fun selectedHelperId(jobId: String): String? {
        return try {
            val row = SupabaseHolder.client.postgrest.from("applications")
                .select(Columns.list("helper_id")) {
                    filter { eq("job_id", jobId) }
                    // The status filter counts only these four states, so rejected, withdrawn or
                    // other states never yield a helper.
                    filter { isIn("status", listOf("matched", "accepted", "selected", "completed")) }
                    // Ascending order with limit 1 picks the earliest qualifying application when
                    // several exist.
                    order("created_at", Order.ASCENDING)
                    limit(1)
                }.decodeList<SelectedHelperIdRow>().firstOrNull()
            row?.helper_id
        } catch (_: Throwable) { null }
    }

    // ── Realtime de postulaciones por plaza ──────────────────

    suspend fun observeApplicationChanges(jobId: String): Pair<RealtimeChannel, Flow<Any>> {
        // One channel per job, named from the job id, so different jobs get separate channels.
        val ch = SupabaseHolder.client.realtime.channel("applications:$jobId")
        // All three change listeners are set up on the channel before subscribe is called below,
        // each limited to public.applications rows whose job_id equals this job.
        val insertFlow = ch.postgresChangeFlow<PostgresAction.Insert>(schema = "public") {
            table = "applications"
            filter("job_id", FilterOperator.EQ, jobId)
        }
        val updateFlow = ch.postgresChangeFlow<PostgresAction.Update>(schema = "public") {
            table = "applications"
            filter("job_id", FilterOperator.EQ, jobId)
        }
        val deleteFlow = ch.postgresChangeFlow<PostgresAction.Delete>(schema = "public") {
            table = "applications"
            filter("job_id", FilterOperator.EQ, jobId)
        }
        ch.subscribe()
        // Each event is mapped to Unit, so collectors only learn that something changed and must
        // reload, for example through listForJob.
        val merged = merge(
            insertFlow.map { },
            updateFlow.map { },
            deleteFlow.map { },
        )
        // The channel is returned with the flow so the caller can later pass it to
        // unsubscribeChannel.
        return ch to merged
    }

    suspend fun unsubscribeChannel(channel: RealtimeChannel) {
        // Each step has its own try, so a failed unsubscribe still lets the channel be removed;
        // all errors are ignored.
        try { channel.unsubscribe() } catch (_: Throwable) {}
        try { SupabaseHolder.client.realtime.removeChannel(channel) } catch (_: Throwable) {}
    }
}
