package app.applications

import android.util.Log
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.service.ArchivePatch
import io.miletec.app.data.service.CreateJobPayload
import io.miletec.app.data.service.StatusPatch
import io.miletec.app.data.service.UpdateJobPayload
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.text.Normalizer
import java.time.Instant
import java.time.LocalDate
import java.util.Locale
import java.util.regex.Pattern

// Vagas e perfis via Supabase (tabelas `jobs`/`profiles` e RPCs).
object JobRepository {

    /**
     * Colunas de `profiles` que o app lê (modelo ProfileDto). Toda coluna do SELECT
     * precisa EXISTIR na tabela, senão o PostgREST rejeita a query INTEIRA
     * ("column … does not exist").
     */
    val PROFILE_COLUMNS = Columns.list(
        "id", "full_name", "company_name", "photo_url", "photo_url_helper", "photo_url_employer",
        "photo_verified", "id_verified", "email_verified", "phone_verified",
        "rating", "rating_count", "helper_rating_count", "latitude", "longitude", "location",
        "hourly_rate", "skills", "is_seeded", "audience", "plan", "pro_expires_at",
        "has_car", "has_tools", "has_english", "personal_bio", "company_bio", "business_category",
        "employer_work_style", "active_mode", "level", "jobs_completed", "onboarding_completed",
        "last_seen_at", "last_shared_at", "pioneer_rank", "pioneer_city", "pioneer_city_size",
        "reply_rate", "reply_sample", "median_reply_minutes", "created_at", "community",
        "preferred_language", "helper_traits", "city"
    )

    /**
     * The client is fetched from SupabaseHolder on every access instead of being held in this
     * object.
     */
    private val supabase get() = SupabaseHolder.client()

    /** Vagas abertas de `employerId`, mais recentes primeiro. Falha → lista vazia. */
    suspend fun getOpenJobsByEmployer(employerId: String): List<JobDto> = runCatching {
        supabase.postgrest.from("jobs").select(columns = Columns.ALL) {
            filter {
                eq("employer_id", employerId)
                eq("status", "open")
            }
            order("created_at", Order.DESCENDING)
        }.decodeList<JobDto>()
    }.getOrDefault(emptyList())

    /** Cria a vaga via PostgREST e devolve a linha inserida (ou null). */
    suspend fun insertJob(payload: CreateJobPayload): JobDto? {
        // select() makes the insert return the stored row, so server-filled fields like id are
        // present. trackEvent never throws, so telemetry cannot turn a successful insert into a
        // failure. A null category is sent as "".
        return supabase.postgrest.from("jobs").insert(listOf(payload)) { select() }
            .decodeList<JobDto>()
            .firstOrNull()
            ?.also { job ->
                // Funil: telemetria por vaga publicada, com a categoria no metadata.
                trackEvent(
                    type = "job_posted",
                    metadata = mapOf(
                        "job_id" to job.id,
                        "category" to (job.category ?: "")
                    )
                )
            }
    }

    suspend fun getJobById(jobId: String): JobDto? {
        // There is no runCatching here, so errors propagate, unlike getProfileById, which maps
        // them to null.
        return supabase.postgrest.from("jobs").select(columns = Columns.ALL) {
            filter { eq("id", jobId) }
            limit(1)
        }.decodeList<JobDto>().firstOrNull()
    }

    /** Vagas pelos ids. Lista de ids vazia ou falha → lista vazia. */
    suspend fun getJobsByIds(ids: List<String>): List<JobDto> {
        // An empty id list returns here without sending any request.
        if (ids.isEmpty()) return emptyList()
        return runCatching {
            supabase.postgrest.from("jobs")
                .select(columns = Columns.ALL) { filter { isIn("id", ids) } }
                .decodeList<JobDto>()
        }.getOrDefault(emptyList())
    }

    /** Uma linha de perfil pelo id ou null (também em falha). */
    suspend fun getProfileById(profileId: String): ProfileDto? {
        return runCatching {
            supabase.postgrest.from("profiles")
                .select(columns = PROFILE_COLUMNS) {
                    filter { eq("id", profileId) }
                    limit(1)
                }
                .decodeList<ProfileDto>()
        }.getOrDefault(emptyList()).firstOrNull()
    }

    /** Perfis completos por id em UMA request, como mapa id→perfil. Falha → mapa vazio. */
    suspend fun getProfileMapByIds(ids: List<String>): Map<String, ProfileDto> {
        // An empty id list returns here without sending any request.
        if (ids.isEmpty()) return emptyMap()
        return runCatching {
            supabase.postgrest.from("profiles")
                .select(columns = PROFILE_COLUMNS) { filter { isIn("id", ids) } }
                .decodeList<ProfileDto>()
        }.getOrDefault(emptyList()).associateBy { it.profileId }
    }

    /** Versão LEVE para telas de lista: só um subconjunto das colunas do perfil,
     *  como mapa id→perfil. */
    suspend fun getProfileSummaryMapByIds(ids: List<String>): Map<String, ProfileDto> {
        if (ids.isEmpty()) return emptyMap()
        val cols = Columns.list(
            "id", "full_name", "company_name", "photo_url", "photo_url_helper",
            "photo_verified", "id_verified", "email_verified",
            "rating", "rating_count", "helper_rating_count",
            "latitude", "longitude", "location", "hourly_rate", "skills", "is_seeded", "audience",
            "plan", "has_car", "personal_bio", "company_bio",
            "active_mode", "level", "jobs_completed",
            "last_seen_at", "last_shared_at", "pioneer_rank", "pioneer_city", "pioneer_city_size",
            "reply_rate", "reply_sample", "median_reply_minutes", "created_at", "community"
        )
        // Unlike getProfileMapByIds, this has no runCatching, so request or decode errors reach
        // the caller. Decoding only succeeds if ProfileDto can be built without the columns left
        // out here.
        return supabase.postgrest.from("profiles")
            .select(columns = cols) { filter { isIn("id", ids) } }
            .decodeList<ProfileDto>()
            .associateBy { it.profileId }
    }

    /**
     * Vagas deste empregador, ordenadas por created_at desc. Ficam de fora as ocultadas
     * pelo dono e as canceladas há mais de 30 dias. Sem sessão → lista vazia.
     */
    suspend fun getMyRecentJobs(): List<JobDto> {
        val uid = supabase.auth.currentSessionOrNull()?.user?.id ?: return emptyList()
        val cutoff = java.time.LocalDate.now().minusDays(30).toString()
        return supabase.postgrest.from("jobs").select(columns = Columns.ALL) {
            filter { eq("employer_id", uid) }
            order("created_at", Order.DESCENDING)
        }.decodeList<JobDto>().filter { j ->
            if (j.hidden_by_owner_at != null) return@filter false
            // SÓ cancelada some do "Minhas Vagas" — e só depois de 30 dias.
            val canceled = (j.status == "canceled" || j.status == "cancelled") &&
                j.canceled_at != null
            // canceled_at is a timestamp string whose first 10 characters are its yyyy-MM-dd date.
            // Dates in that form sort as plain strings in date order, so `<` against cutoff
            // compares whole days. A canceled job without canceled_at is never hidden.
            if (canceled && j.canceled_at.orEmpty().take(10) < cutoff) return@filter false
            true
        }
    }

    /** Cliques na vaga dos últimos 7 dias (RPC `my_job_views_7d`). 0 em falha. */
    suspend fun getJobViewsLast7Days(jobId: String): Int = runCatching {
        supabase.postgrest.rpc(
            function = "my_job_views_7d",
            parameters = buildJsonObject { put("p_job_id", jobId) }
        ).decodeAs<Int>()
    }.getOrDefault(0)

    /**
     * Busca vagas abertas (mais recentes primeiro, até `limit`) e filtra no cliente
     * por data, audiência e termo livre.
     */
    suspend fun searchOpenJobs(query: String, limit: Long): List<JobDto> {
        // Vagas com `job_date` anterior a hoje ficam de fora.
        val today = java.time.LocalDate.now().toString()
        // Audiência: vaga sem `audience` = aberta a todos; com lista = só p/ esses grupos.
        val myComm = ProfileRepository.getPreferredLanguage()
        var req = supabase.postgrest.from("jobs").select(columns = Columns.ALL) {
            filter { eq("status", "open") }
            order("created_at", Order.DESCENDING)
            // The receiver is explicit because the Long parameter shares the name `limit`.
            this.limit(limit)
        }
        // These filters run on the client after the server has applied the limit. The result can
        // therefore hold fewer than `limit` jobs. The string comparison works because job_date and
        // today share the yyyy-MM-dd form.
        val recent = req.decodeList<JobDto>()
            .filter { (it.job_date == null || it.job_date >= today) &&
                (it.audience.isNullOrEmpty() || myComm in it.audience) }
        return matchesQuery(recent, query)
    }

    /** Vagas abertas recentes sem termo de busca (passa "" como query). */
    suspend fun getOpenJobsDefault(limit: Long): List<JobDto> = searchOpenJobs("", limit)

    /** Normaliza varchar (lower + sem acentos + colapsa espaços + trim). */
    private fun normalizeText(s: String?): String {
        // NFD splits an accented letter into its base letter plus combining marks (\p{Mn}).
        // Removing those marks turns "Açaí" into "acai" before lowercasing.
        val n = Normalizer.normalize(s ?: "", Normalizer.Form.NFD)
        return Pattern.compile("\\p{Mn}+").matcher(n).replaceAll("")
            .lowercase(Locale.ROOT).replace(Regex("\\s+"), " ").trim()
    }

    /**
     * Casa título/categoria/local de cada vaga com a query (em branco = tudo). Sem
     * match direto, compara a cidade (trecho antes da vírgula) da query e da vaga.
     */
    private fun matchesQuery(jobs: List<JobDto>, query: String): List<JobDto> {
        if (query.isBlank()) return jobs
        val q = normalizeText(query)
        // The city is the text before the first comma. For the query "Sao Paulo, SP", q is "sao
        // paulo, sp" and queryCity is "sao paulo". A job located at "São Paulo" fails the direct
        // check, because its location does not contain the ", sp" suffix, but it matches through
        // the city check.
        val queryCity = normalizeText(query).substringBefore(",").trim()
        return jobs.filter { job ->
            val l = normalizeText(job.location)
            val t = normalizeText(job.title)
            val c = normalizeText(job.category)
            // An empty q would be contained in every string, so the direct match only runs when q
            // has content.
            if (q.isNotEmpty() && (t.contains(q) || c.contains(q) || l.contains(q))) return@filter true
            val jobCity = normalizeText(job.location).substringBefore(",").trim()
            // The 3-character minimum matters because containment is tested in both directions.
            // Without it, a very short city on either side would be found inside many longer ones.
            queryCity.length >= 3 && jobCity.length >= 3 &&
                (jobCity.contains(queryCity) || queryCity.contains(jobCity))
        }
    }

    /** Reporta não comparecimento na vaga via RPC `report_no_show`. */
    suspend fun reportNoShow(jobId: String) {
        supabase.postgrest.rpc(
            function = "report_no_show",
            parameters = buildJsonObject { put("p_job_id", jobId) }
        )
    }

    /** Confirma a conclusão da vaga via RPC `confirm_job_completion`. */
    suspend fun confirmJobCompletion(jobId: String) {
        supabase.postgrest.rpc(
            function = "confirm_job_completion",
            parameters = buildJsonObject { put("p_job_id", jobId) }
        )
    }

    /** Cancela vaga via RPC `cancel_job`, registrando o motivo. */
    suspend fun cancelJob(jobId: String, reason: String, reasonOther: String?) {
        supabase.postgrest.rpc(
            function = "cancel_job",
            parameters = JsonObject(
                mapOf(
                    "p_job_id" to JsonPrimitive(jobId),
                    "p_reason" to JsonPrimitive(reason),
                    "p_reason_other" to (reasonOther
                        ?.let { JsonPrimitive(it) }
                        ?: JsonNull)
                )
            )
        )
    }

    /** Assume uma vaga capturada via RPC `claim_captured_job`. Erros vêm no Result. */
    suspend fun claimCapturedJob(jobId: String): Result<Unit> = runCatching {
        supabase.postgrest.rpc(
            function = "claim_captured_job",
            parameters = buildJsonObject { put("p_job_id", jobId) }
        )
        // The RPC response is discarded, so the Result carries Unit.
        Unit
    }

    /**
     * Assume um lote de vagas pelo token (RPC `claim_jobs_batch`). Devolve o campo
     * `count` da resposta (0 se ausente ou ilegível); erros da RPC vêm no Result.
     */
    suspend fun claimJobsBatch(token: String): Result<Int> = runCatching {
        val data = supabase.postgrest.rpc(
            function = "claim_jobs_batch",
            parameters = buildJsonObject { put("p_token", token) }
        ).data
        // Only an RPC failure fails the Result. A body that is not a JSON object, or lacks an
        // integer `count`, yields 0 instead.
        runCatching {
            Json { ignoreUnknownKeys = true }.parseToJsonElement(data)
                .jsonObject["count"]?.jsonPrimitive?.intOrNull
        }.getOrNull() ?: 0
    }

    suspend fun updateJobStatus(jobId: String) {
        // The patch is built with its defaults only, so the status written is whatever
        // StatusPatch() carries.
        supabase.postgrest["jobs"].update(StatusPatch()) { filter { eq("id", jobId) } }
    }

    /** Quantas vagas este empregador já publicou (qualquer status). 0 em falha. */
    suspend fun countEmployerJobs(employerId: String): Int = runCatching {
        // The count is the number of rows returned. Only ids are fetched, and rows are decoded as
        // plain JsonObject, so no DTO is needed.
        supabase.postgrest.from("jobs").select(columns = Columns.list("id")) {
            filter { eq("employer_id", employerId) }
        }.decodeList<kotlinx.serialization.json.JsonObject>().size
    }.getOrDefault(0)

    /** Reposta uma vaga via RPC `repost_job`. */
    suspend fun repostJob(jobId: String) {
        supabase.postgrest.rpc(
            function = "repost_job",
            parameters = buildJsonObject { put("p_job_id", jobId) }
        )
    }

    /**
     * Arquiva / desarquiva uma vaga. `archived_at` preenchido = vaga arquivada;
     * null = desarquivada.
     */
    suspend fun archiveJob(jobId: String, archived: Boolean) {
        // Instant.now().toString() is an ISO-8601 UTC timestamp. Passing null to ArchivePatch is
        // the unarchive case.
        supabase.postgrest["jobs"].update(
            ArchivePatch(
                if (archived) Instant.now().toString() else null
            )
        ) { filter { eq("id", jobId) } }
    }

    /** Marca a vaga como impulsionada (RPC `mark_job_boosted`). Falha só é logada. */
    suspend fun markJobBoosted(jobId: String) {
        // Failure is logged and not rethrown, so callers continue regardless.
        runCatching {
            supabase.postgrest.rpc(
                function = "mark_job_boosted",
                parameters = buildJsonObject { put("p_job_id", jobId) }
            )
        }.onFailure { e ->
            Log.w("HF", "mark_job_boosted falhou (job=$jobId)", e)
        }
    }

    /** Registra um clique numa vaga via RPC `track_job_view`. Falha só é logada. */
    suspend fun trackJobView(jobId: String) {
        runCatching {
            supabase.postgrest.rpc(
                function = "track_job_view",
                parameters = buildJsonObject { put("p_job_id", jobId) }
            )
        }.onFailure { e ->
            // Telemetria: falha não pode derrubar a abertura da vaga — mantém em log, não engole mudo.
            android.util.Log.w("HF", "track_job_view falhou (job=$jobId)", e)
        }
    }

    /**
     * Funil de telemetria via RPC `track_event` (tipo + metadata). Best-effort:
     * falha só é logada, nunca propaga.
     */
    suspend fun trackEvent(type: String, metadata: Map<String, String> = emptyMap()) {
        try {
            supabase.postgrest.rpc(
                function = "track_event",
                parameters = buildJsonObject {
                    put("p_type", type)
                    put("p_metadata", buildJsonObject {
                        // Every metadata value is sent as a JSON string.
                        metadata.forEach { (k, v) -> put(k, v) }
                    })
                }
            )
        } catch (e: Throwable) {
            android.util.Log.w("HF", "track_event falhou (type=$type)", e)
        }
    }

    /** Edita uma vaga e devolve a linha atualizada (ou null). */
    suspend fun updateJob(jobId: String, payload: UpdateJobPayload): JobDto? {
        return supabase.postgrest["jobs"].update(payload) {
            select()
            filter { eq("id", jobId) }
        }.decodeList<JobDto>().firstOrNull()
    }
}
