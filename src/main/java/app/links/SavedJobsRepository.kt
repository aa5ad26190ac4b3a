package app.links

import android.util.Log
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.miletec.app.data.store.NewRow
import io.miletec.app.data.store.Row
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * App-wide set of saved job IDs; stays empty until syncSavedJobs runs with a signed-in user.
 */
object SavedJobsRepository {

    private val savedJobIds = MutableStateFlow<Set<String>>(emptySet())
    val savedJobsFlow: StateFlow<Set<String>> = savedJobIds.asStateFlow()
    private var syncedUserId: String? = null

    /**
     * Carrega os IDs de vagas salvas do usuário no banco.
     * Se a consulta falhar, o conjunto atual é mantido quando é do mesmo usuário.
     */
    suspend fun syncSavedJobs() {
        // Without a session or user this returns early and keeps the previous set rather than
        // clearing it.
        val session = SupabaseHolder.client.auth.currentSessionOrNull() ?: return
        val userId = session.user?.id ?: return
        // A failed query returns early and keeps the previous set if it is this user's.
        val rows = runCatching {
            SupabaseHolder.client.postgrest.from("saved_jobs")
                .select(Columns.list("job_id")) {
                    filter { eq("user_id", userId) }
                }
                .decodeList<Row>()
        }.getOrElse {
            Log.w("HF", "sync vagas salvas falhou", it)
            if (userId != syncedUserId) savedJobIds.value = emptySet()
            return
        }
        savedJobIds.value = rows.map { it.job_id }.toSet()
        syncedUserId = userId
    }

    /**
     * Alterna o status salvo de uma vaga.
     * Atualiza o estado local imediatamente e persiste no banco.
     */
    suspend fun toggleSavedJob(jobId: String) {
        val session = SupabaseHolder.client.auth.currentSessionOrNull() ?: return
        val userId = session.user?.id ?: return
        // Read before the optimistic change so the revert on failure undoes exactly this toggle.
        val wasSaved = jobId in savedJobIds.value

        // Atualização otimista
        savedJobIds.value = if (wasSaved) savedJobIds.value - jobId else savedJobIds.value + jobId

        runCatching {
            if (wasSaved) {
                SupabaseHolder.client.postgrest.from("saved_jobs").delete {
                    filter {
                        eq("user_id", userId)
                        eq("job_id", jobId)
                    }
                }
            } else {
                SupabaseHolder.client.postgrest.from("saved_jobs").insert(
                    listOf(NewRow(userId, jobId))
                )
            }
        }.onFailure {
            Log.w("HF", "toggle vaga salva falhou", it)
            // Reverte atualização otimista
            savedJobIds.value = if (wasSaved) savedJobIds.value + jobId else savedJobIds.value - jobId
        }
    }
}
