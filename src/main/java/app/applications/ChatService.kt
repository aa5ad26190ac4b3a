/*
 * Wraps the Supabase calls behind the chat screens: conversations, messages, per-user conversation
 * state, participant profiles, job-completion RPCs and a realtime message feed. Every call goes
 * through SupabaseHolder.client(), and methods that need the current user read it from the auth
 * session, returning null, false or empty when no session exists. Many methods catch failures and
 * return null or empty; fetchConversationMessages, the main query of listConversations, the insert
 * in sendMessage and upsertConversationState let exceptions reach the caller. A channel returned
 * by subscribeToChat is meant to be released later through unsubscribeChannel.
 */
package app.applications

import android.util.Log
import app.i18n.TranslationTable
import app.links.LanguagePreference
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.postgresChangeFlow
import io.github.jan.supabase.realtime.realtime
import io.miletec.app.data.dto.ConversationDto
import io.miletec.app.data.dto.MessageDto
import io.miletec.app.data.dto.ProfileMiniDto
import io.miletec.app.data.service.ConfirmResult
import io.miletec.app.data.service.ConvIdRow
import io.miletec.app.data.service.ConvJobRow
import io.miletec.app.data.service.ConversationStateRow
import io.miletec.app.data.service.DeclineResult
import io.miletec.app.data.service.HandshakeJobRow
import io.miletec.app.data.service.JobTitleRow
import io.miletec.app.data.service.LastMessagePatch
import io.miletec.app.data.service.NewMessage
import io.miletec.app.data.service.ReadPatch
import io.miletec.app.data.service.UndoResult
import io.miletec.app.data.service.UnreadRow
import io.miletec.app.data.service.FetchLastSeenRow
import io.miletec.app.data.service.HelperCanStartAppRow as HelperAppRow
import io.miletec.app.data.service.HelperCanStartJobRow as HelperJobRow
import io.miletec.app.data.service.NewConv
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.OffsetDateTime

object ChatService {

    /**
     * Calls the confirm_job_completion RPC with the job id as p_job_id. Any exception is logged
     * under the HF tag and turned into null, so a null result cannot tell a network error from a
     * server-side rejection.
     */
    suspend fun confirmJobCompletion(jobId: String): ConfirmResult? = try {
        SupabaseHolder.client().postgrest.rpc(
            "confirm_job_completion",
            buildJsonObject { put("p_job_id", jobId) },
        ).decodeAs<ConfirmResult>()
    } catch (e: Exception) {
        Log.w("HF", "confirmJobCompletion falhou (job=$jobId)", e); null
    }

    /**
     * Same pattern as confirmJobCompletion against decline_job_completion; null means the call or
     * its decoding failed.
     */
    suspend fun declineJobCompletion(jobId: String): DeclineResult? = try {
        SupabaseHolder.client().postgrest.rpc(
            "decline_job_completion",
            buildJsonObject { put("p_job_id", jobId) },
        ).decodeAs<DeclineResult>()
    } catch (e: Exception) {
        Log.w("HF", "declineJobCompletion falhou (job=$jobId)", e); null
    }

    /**
     * Works in two steps: it reads the conversation's job_id, then reuses fetchJobTitles with that
     * single id. For example, job_id "j1" titled "Pintura" gives ("j1", "Pintura"). It returns
     * null if the conversation is missing, the lookup fails, job_id is blank, or the job has no
     * non-blank title.
     */
    suspend fun getJobTitleForConversation(conversationId: String): Pair<String, String>? {
        val jobId = runCatching {
            SupabaseHolder.client().from("conversations").select(Columns.list("job_id")) {
                filter { eq("id", conversationId) }
                limit(1)
            }.decodeList<ConvJobRow>().firstOrNull()?.job_id
        }.getOrNull()
        if (jobId.isNullOrBlank()) return null
        val title = fetchJobTitles(listOf(jobId))[jobId] ?: return null
        return jobId to title
    }

    /**
     * Sorts newest first and keeps one row, so when several jobs came from the same conversation
     * only the most recently created one is returned.
     */
    suspend fun fetchHandshakeJob(conversationId: String): HandshakeJobRow? = try {
        SupabaseHolder.client().from("jobs").select(
            Columns.list("id", "status", "employer_confirmed_at", "helper_confirmed_at", "declined_at"),
        ) {
            filter { eq("source_conversation_id", conversationId) }
            order("created_at", Order.DESCENDING)
            limit(1)
        }.decodeList<HandshakeJobRow>().firstOrNull()
    } catch (e: Exception) {
        Log.w("HF", "fetchHandshakeJob falhou (conv=$conversationId)", e); null
    }

    /**
     * Blank ids are dropped and duplicates merged before one isIn query, so ["a", "", "a", "b"]
     * queries ["a", "b"]. A failed query gives an empty map, and rows whose title is null or blank
     * are left out; a missing key therefore means no usable title.
     */
    suspend fun fetchJobTitles(jobIds: List<String>): Map<String, String> {
        val ids = jobIds.filter { it.isNotBlank() }.distinct()
        if (ids.isEmpty()) return emptyMap()
        val rows = runCatching {
            SupabaseHolder.client().from("jobs").select(Columns.list("id", "title")) {
                filter { isIn("id", ids) }
            }.decodeList<JobTitleRow>()
        }.getOrDefault(emptyList())
        return rows.mapNotNull { row -> row.title?.takeIf { it.isNotBlank() }?.let { row.id to it } }.toMap()
    }

    /**
     * Reads the profiles_public table rather than profiles and returns the raw timestamp string,
     * which parseTimestamp can convert. It gives null for no row, a null column or any failure.
     */
    suspend fun fetchLastSeen(userId: String): String? = runCatching {
        SupabaseHolder.client().from("profiles_public").select(Columns.list("last_seen_at")) {
            filter { eq("id", userId) }
            limit(1)
        }.decodeList<FetchLastSeenRow>().firstOrNull()?.last_seen_at
    }.getOrNull()

    /**
     * No error handling here, so failures propagate. Messages come back oldest first.
     */
    suspend fun fetchConversationMessages(conversationId: String): List<MessageDto> =
        SupabaseHolder.client().from("messages").select {
            filter { eq("conversation_id", conversationId) }
            order("created_at", Order.ASCENDING)
        }.decodeList<MessageDto>()

    /**
     * An empty list returns early without a query. Ids with no matching row are simply absent from
     * the map, and a failed query yields an empty map.
     */
    suspend fun fetchProfilesById(ids: List<String>): Map<String, ProfileMiniDto> {
        if (ids.isEmpty()) return emptyMap()
        val profiles = runCatching {
            SupabaseHolder.client().from("profiles").select(JobRepository.PROFILE_COLUMNS) {
                filter { isIn("id", ids) }
            }.decodeList<ProfileMiniDto>()
        }.getOrDefault(emptyList())
        return profiles.associateBy { it.id }
    }

    /**
     * Short-circuits through three checks. With no session the result is false. An existing
     * conversation between this employer and the current user gives true. Otherwise it needs an
     * application by the current user in status matched, accepted or completed, on a job owned by
     * the employer.
     */
    suspend fun helperCanStartConversation(employerId: String): Boolean {
        val userId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id ?: return false

        val existing = runCatching {
            SupabaseHolder.client().from("conversations").select {
                filter {
                    eq("employer_id", employerId)
                    eq("helper_id", userId)
                }
                limit(1)
            }.decodeList<ConversationDto>().isNotEmpty()
        }.getOrDefault(false)
        // A failure of the conversation lookup counts as no conversation and falls through to the
        // application check.
        if (existing) return true

        val jobIds = runCatching {
            SupabaseHolder.client().from("applications").select(Columns.list("job_id")) {
                filter {
                    eq("helper_id", userId)
                    isIn("status", listOf("matched", "accepted", "completed"))
                }
            }.decodeList<HelperAppRow>().map { it.job_id }
        }.getOrElse { return false }
        val ids = jobIds.distinct()
        if (ids.isEmpty()) return false

        return runCatching {
            SupabaseHolder.client().from("jobs").select(Columns.list("id")) {
                filter { isIn("id", ids); eq("employer_id", employerId) }
                limit(1)
            }.decodeList<HelperJobRow>().isNotEmpty()
        }.getOrDefault(false)
    }

    /**
     * Fetches every conversation where the user is either employer or helper, newest last message
     * first. A failed conversation query propagates, while a failed state query just means no
     * per-user state is applied.
     */
    suspend fun listConversations(filter: ConversationFilter): List<ConversationDto> {
        val userId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id ?: return emptyList()

        val rows = SupabaseHolder.client().from("conversations").select {
            filter {
                or {
                    eq("employer_id", userId)
                    eq("helper_id", userId)
                }
            }
            order("last_message_at", Order.DESCENDING)
        }.decodeList<ConversationDto>()

        val states: Map<String, ConversationStateRow> = runCatching {
            SupabaseHolder.client().from("conversation_states").select {
                filter { eq("user_id", userId) }
            }.decodeList<ConversationStateRow>().associateBy { it.conversation_id }
        }.getOrDefault(emptyMap())

        val blocked = BlockRepository.getBlockedUserIds()
        // Keeps conversations with a last message, no blocked partner and no newer per-user state;
        // the filter then picks either the cleared or the not-cleared ones.
        return rows.filter { conv ->
            val lastMessageMs = conv.last_message_at.takeIf { !it.isNullOrBlank() }
                ?: return@filter false
            // The partner is whichever side is not the current user. It is lowercased before the
            // lookup in the blocked set.
            val otherUserId = (if (conv.employer_id.lowercase() == userId) conv.helper_id else conv.employer_id).lowercase()
            if (otherUserId in blocked) return@filter false

            val state = states[conv.id]
            // Can be null when the stored string does not parse; the checks below then treat the
            // conversation as not newer than any recorded state.
            val lastMessageInstant = parseTimestamp(lastMessageMs)

            // deleted_at hides the conversation unless a message is strictly later. With
            // deleted_at at 10:00, a last message at 10:00 stays hidden, while one at 10:05 brings
            // the conversation back.
            val readInstant = parseTimestamp(state?.deleted_at)
            if (readInstant != null && (lastMessageInstant == null || !lastMessageInstant.isAfter(readInstant))) {
                return@filter false
            }

            // archived_at uses the same comparison but only moves the conversation to CLEARED. A
            // message after archiving puts it back in ACTIVE.
            val clearedInstant = parseTimestamp(state?.archived_at)
            val isCleared = clearedInstant != null &&
                (lastMessageInstant == null || !lastMessageInstant.isAfter(clearedInstant))

            when (filter) {
                ConversationFilter.ACTIVE -> !isCleared
                ConversationFilter.CLEARED -> isCleared
            }
        }
    }

    /**
     * Flags as read every unread message in the conversation that someone else sent, leaving the
     * user's own messages untouched. With no session it does nothing, and failures are only
     * logged.
     */
    suspend fun markConversationRead(conversationId: String) {
        val userId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id?.lowercase() ?: return
        runCatching {
            SupabaseHolder.client().from("messages").update(ReadPatch()) {
                filter {
                    eq("conversation_id", conversationId)
                    neq("sender_id", userId)
                    eq("read", false)
                }
            }
        }.onFailure { Log.w("HF", "markConversationRead falhou", it) }
    }

    /**
     * Returns null when both ids match ignoring case. The lookup is by employer/helper pair only,
     * so a later job for the same pair reuses the existing conversation whatever jobId is passed.
     * A failed lookup falls through to the insert.
     */
    suspend fun openOrCreateConversation(
        employerId: String,
        helperId: String,
        jobId: String?,
    ): String? {
        if (employerId.lowercase() == helperId.lowercase()) return null
        val existing = runCatching {
            SupabaseHolder.client().from("conversations").select {
                filter {
                    eq("employer_id", employerId)
                    eq("helper_id", helperId)
                }
                limit(1)
            }.decodeList<ConversationDto>().firstOrNull()
        }.getOrNull()
        if (existing != null) return existing.id

        return runCatching {
            SupabaseHolder.client().from("conversations")
                .insert(NewConv(employerId, helperId, jobId)) { select() }
                .decodeList<ConversationDto>()
                .firstOrNull()
        }.getOrNull()?.id
    }

    suspend fun sendMessage(
        conversationId: String,
        body: String,
        imagePath: String?,
    ): MessageDto? {
        val userId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id ?: return null
        // An image sent with a blank body, such as "  ", stores the translated chat.photoPreview
        // text instead. That same text becomes the conversation's preview below.
        val displayBody = if (imagePath != null && body.isBlank()) {
            TranslationTable.translate("chat.photoPreview")
        } else {
            body
        }

        // Insert failures propagate, so neither the event nor the preview update runs for a
        // message that was not stored.
        val inserted = SupabaseHolder.client().from("messages").insert(
            NewMessage(
                conversation_id = conversationId,
                sender_id = userId,
                body = displayBody,
                read = false,
                source_lang = LanguagePreference.language.value.code,
                image_path = imagePath,
            ),
        ) { select() }.decodeList<MessageDto>()

        JobRepository.trackEvent("message_sent", mapOf("conversation_id" to conversationId))

        runCatching {
            // last_message_at comes from the device clock, not from the inserted row. A failure
            // here is only logged and the message is still returned.
            SupabaseHolder.client().from("conversations").update(
                LastMessagePatch(displayBody, Instant.now().toString()),
            ) { filter { eq("id", conversationId) } }
        }.onFailure { Log.w("HF", "atualizar last_message da conversa falhou", it) }

        return inserted.firstOrNull()
    }

    /**
     * Calls create_service_from_conversation with p_mutual set to true and decodes the result as a
     * string; null means the call failed.
     */
    suspend fun startMutualService(conversationId: String): String? = try {
        SupabaseHolder.client().postgrest.rpc(
            "create_service_from_conversation",
            buildJsonObject {
                put("p_conversation_id", conversationId)
                put("p_mutual", true)
            },
        ).decodeAs<String>()
    } catch (e: Exception) {
        Log.w("HF", "startMutualService falhou (conv=$conversationId)", e); null
    }

    /**
     * The flow listens to every action on public.messages rows of this conversation. It is set up
     * before subscribe() is called. The caller keeps the returned channel and should pass it to
     * unsubscribeChannel when done.
     */
    suspend fun subscribeToChat(
        conversationId: String,
    ): Pair<RealtimeChannel, Flow<PostgresAction>> {
        val channel = SupabaseHolder.client().channel("chat:$conversationId")
        val changes = channel.postgresChangeFlow<PostgresAction>(schema = "public") {
            table = "messages"
            filter("conversation_id", FilterOperator.EQ, conversationId)
        }
        channel.subscribe()
        return channel to changes
    }

    suspend fun undoServiceConfirmation(jobId: String): UndoResult? = try {
        SupabaseHolder.client().postgrest.rpc(
            "undo_service_confirmation",
            buildJsonObject { put("p_job_id", jobId) },
        ).decodeAs<UndoResult>()
    } catch (e: Exception) {
        Log.w("HF", "undoServiceConfirmation falhou (job=$jobId)", e); null
    }

    /**
     * First collects the user's conversation ids, then finds unread messages from other senders
     * within them. The result is the set of conversation ids with at least one unread message. No
     * session, no conversations or any failure gives an empty set.
     */
    suspend fun fetchUnreadConversationIds(): Set<String> {
        val userId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id ?: return emptySet()
        return runCatching {
            val conversationIds = SupabaseHolder.client()
                .from("conversations")
                .select(Columns.list("id")) {
                    filter {
                        or {
                            eq("employer_id", userId)
                            eq("helper_id", userId)
                        }
                    }
                }
                .decodeList<ConvIdRow>()
                .map { it.id }
            // This return leaves the whole function from inside the runCatching lambda, skipping
            // the messages query.
            if (conversationIds.isEmpty()) return emptySet()

            SupabaseHolder.client()
                .from("messages")
                .select(Columns.list("conversation_id")) {
                    filter {
                        eq("read", false)
                        neq("sender_id", userId)
                        isIn("conversation_id", conversationIds)
                    }
                }
                .decodeList<UnreadRow>()
                .map { it.conversation_id }
                .toSet()
        }.getOrDefault(emptySet())
    }

    /**
     * Each step has its own runCatching, so a failed unsubscribe still removes the channel from
     * the client. Errors from both are swallowed.
     */
    suspend fun unsubscribeChannel(channel: RealtimeChannel) {
        runCatching { channel.unsubscribe() }
        runCatching { SupabaseHolder.client().realtime.removeChannel(channel) }
    }

    /**
     * Accepts a space between date and time by turning it into 'T'. It then tries OffsetDateTime
     * on the adjusted text, Instant on the adjusted text, and finally Instant on the original. A
     * blank input, or one that fails all three, gives null.
     */
    fun parseTimestamp(s: String?): Instant? {
        if (s.isNullOrBlank()) return null
        val raw = s.trim().replace(' ', 'T')
        // Expands a trailing "+HH" / "-HH" offset to "+HH:00" so it parses as ISO-8601.
        val fixed = Regex("""([+-])(\d{2})$""").find(raw)?.let { m ->
            raw.substring(0, m.range.first) + m.groupValues[1] + m.groupValues[2] + ":00"
        } ?: raw
        return runCatching { OffsetDateTime.parse(fixed).toInstant() }.getOrNull()
            ?: runCatching { Instant.parse(fixed) }.getOrNull()
            ?: runCatching { Instant.parse(s) }.getOrNull()
    }

    /**
     * Upserts on user_id plus conversation_id, so each user has one state row per conversation.
     * Every call overwrites both timestamps: passing null writes an explicit JSON null and clears
     * that field. No session throws IllegalStateException via error(), and upsert failures
     * propagate. These are the values listConversations compares against last_message_at.
     */
    suspend fun upsertConversationState(
        conversationId: String,
        archivedAt: String?,
        deletedAt: String?,
    ) {
        val userId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id
            ?: error("no session")
        val updatedAt = Instant.now().toString()
        SupabaseHolder.client().from("conversation_states").upsert(
            buildJsonObject {
                put("user_id", userId)
                put("conversation_id", conversationId)
                put("archived_at", archivedAt?.let { JsonPrimitive(it) } ?: JsonNull)
                put("deleted_at", deletedAt?.let { JsonPrimitive(it) } ?: JsonNull)
                put("updated_at", updatedAt)
            },
        ) { onConflict = "user_id,conversation_id" }
    }
}
