/*
 * Fills the onboarding state's partnerCode at most once per call, first from a locally stored
 * pending code and otherwise from a backend lookup. The lookup runs on the IO dispatcher, and any
 * failure along the way yields null and leaves the state unchanged. Every code is lowercased
 * before it is written to the state.
 */
package app.onboarding

import android.content.Context
import app.supabase.SupabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.HttpURLConnection
import java.net.URL

/**
 * A getter, so the URL is rebuilt from the Supabase client on each read instead of being fixed
 * when the file loads.
 */
private val REFERRAL_MATCH_URL get() =
    "${SupabaseHolder.client.supabaseHttpUrl}/functions/v1/referral-match"

/**
 * Aplica ao partnerCode do estado o código de convite pendente gravado no SharedPreferences.
 *
 * Se o SharedPreferences estiver vazio, consulta o backend uma vez via referral-match
 * em busca de uma indicação pendente.
 *
 * Idempotente: não sobrescreve um código já preenchido.
 */
class PendingReferralApplier(
    private val repository: OnboardingViewModel,
    private val context: Context
) {
    suspend fun apply() {
        if (repository.getState().partnerCode.isNotEmpty()) return

        val prefs = context.getSharedPreferences("hf_referral", Context.MODE_PRIVATE)
        val code = prefs.getString("hf_pending_referral_code", null)
        if (code != null) {
            repository.updateState(repository.getState().copy(partnerCode = code.lowercase()))
            return
        }

        // runCatching turns timeouts, HTTP error responses (which make inputStream throw) and bad
        // JSON into null.
        val matchedCode = withContext(Dispatchers.IO) {
            runCatching {
                val conn = (URL(REFERRAL_MATCH_URL).openConnection() as HttpURLConnection).apply {
                    requestMethod = "POST"
                    doOutput = true
                    connectTimeout = 8_000
                    readTimeout = 8_000
                    setRequestProperty("Content-Type", "application/json")
                }
                try {
                    conn.outputStream.use { it.write("{}".toByteArray()) }
                    val body = conn.inputStream.bufferedReader().use { it.readText() }
                    // A missing "code" key or a JSON null both end as null through contentOrNull.
                    Json { ignoreUnknownKeys = true }
                        .parseToJsonElement(body).jsonObject["code"]?.jsonPrimitive?.contentOrNull
                } finally {
                    conn.disconnect()
                }
            }.getOrNull()
        }

        // The state is checked again because it may have been filled while the request ran.
        if (!matchedCode.isNullOrBlank() && repository.getState().partnerCode.isEmpty()) {
            repository.updateState(repository.getState().copy(partnerCode = matchedCode.lowercase()))
        }
    }
}
