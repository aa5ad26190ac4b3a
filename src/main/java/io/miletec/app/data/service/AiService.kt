package io.miletec.app.data.service

import app.supabase.SupabaseHolder
import io.github.jan.supabase.functions.functions
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json

/** Text written by the backend's AI edge function. */
object AiService {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * [kind] names what to write ("bio", "company", "job"), [context] holds its fields. A reply
     * without text throws with the function's error.
     */
    suspend fun generateText(kind: String, context: Map<String, String>): String {
        val response = SupabaseHolder.client.functions.invoke("ai-generate-text", Req(kind, context))
        val resp = json.decodeFromString(Resp.serializer(), response.bodyAsText())
        return resp.text ?: error(resp.error ?: "ai-generate-text: no text")
    }

    /** Fields read from a pasted job ad; null when the function found none. */
    suspend fun parseJob(text: String): ParsedFields? {
        val response = SupabaseHolder.client.functions.invoke("ai-parse-job", Req("job", mapOf("text" to text)))
        return json.decodeFromString(ParseResp.serializer(), response.bodyAsText()).fields
    }
}
