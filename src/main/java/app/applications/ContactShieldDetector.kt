/*
 * Flags chat text that may carry outside contact details and records each flagged message in the
 * chat_violations table. Phone detection slides fixed-width windows over the raw text and hands
 * each window to a NANP check. Alongside this sit two regexes, one for formatted numbers and one
 * for contact keywords. logViolation first counts the user's rows from the last 30 days, then
 * derives a severity from that count plus one, and only then inserts the new row.
 */
package app.applications

import android.util.Log
import io.github.jan.supabase.auth.auth
import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.miletec.app.data.service.ContactShieldService.IdRow
import io.miletec.app.data.service.ContactShieldService.ViolationPayload
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.coroutines.cancellation.CancellationException

/** Detecta tentativas de contato externo no chat e registra as violações. */
object ContactShieldDetector {

    /** Números de telefone típicos: (XXX) XXX-XXXX, +1XXXXXXXXXX, XXX-XXX-XXXX etc. */
    val PHONE_PATTERN = Regex("(?:\\+?1[\\s\\-.]?)?\\(?\\d{3}\\)?[\\s\\-.]?\\d{3}[\\s\\-.]?\\d{4}")

    /** Solicitação de contato externo. */
    val KEYWORD_PATTERN = Regex(
         // PT-BR + EN
        "\\b(?:" + listOf(
                "text me", "call me", "contact me",
                "whatsapp", "whats app",
                "telegram", "instagram", "dm me",
                "reach me", "message me",
                "me chama", "me liga", "fala comigo",
                "zap", "zapzap", "zap zap", "insta"
            ).joinToString("|") { Regex.escape(it) } + ")\\b",
        RegexOption.IGNORE_CASE)

    /** Detecta se o texto contém um número de 10 dígitos (ou 11 com prefixo 1) no formato NANP. */
    fun containsPhoneNumber(text: String): Boolean {
        // Tries every 10-character window from start 0 through length-10, so text under 10
        // characters returns false. Example: "call 2125551234" matches at start 5.
        if (text.length >= 10) {
            val base = text.length - 10
            if (base >= 0) {
                var i = 0

                while (true) {
                    // Windows are raw slices, so isValidNanpNumber sees whatever characters fall
                    // inside them, separators included.
                    val segment = text.substring(i, (i + 10))
                    if (this.isValidNanpNumber(segment)) {
                        return true
                    }

                    // base is the last start that still leaves a full window, so breaking here
                    // before incrementing keeps substring in range.
                    if (i == base) {
                        break
                    }

                    ++i
                }
            }
        }

        if (text.length >= 11) {
            val base = text.length - 11
            if (base >= 0) {
                var i = 0

                while (true) {
                    // Only windows opening with '1' are tried as 11-character candidates;
                    // isValidNanpNumber drops that 1 and checks the remaining ten.
                    if (text[i] == '1') {
                       val segment = text.substring(i, (i + 11))
                        if (this.isValidNanpNumber(segment)) {
                            return true
                        }
                    }

                    if (i == base) {
                        break
                    }

                    ++i
                }
            }
        }

        return false

    }

    fun isValidNanpNumber(candidate: String): Boolean {
        var valid = false
        // An 11-character candidate starting with '1' recurses once on its last ten characters,
        // and any other length besides 10 is rejected.
        if (candidate.length == 11 && candidate[0] == '1') {
            val rest = candidate.substring(1);
            return this.isValidNanpNumber(rest)
        } else if (candidate.length != 10) {
            return false
        } else {
            // Código de área e central começam com '2'..'9'.
            val areaStart = candidate[0].code
            // Only positions 0 and 3 are inspected; the other eight characters are not checked
            // here. Example: "2125551234" passes with '2' and '5', while "1125551234" fails at
            // position 0.
            if (areaStart in 50..57) {
                val exch = candidate[3].code
                if (exch in 50..57) {
                    valid = true
                }
            }
            return valid
        }
    }

    /** Salva a violação + retorna o novo counter. */
    suspend fun logViolation(
        conversationId: String,
        originalMessage: String,
        shieldParams: ShieldParams,
    ): Int {
        // With no signed-in session, nothing is counted or stored and 0 is returned.
        val uid = SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id ?: return 0
        // The count is read before the insert, so it excludes this message; adding 1 makes a first
        // offence 1.
        val priorCount = countRecentViolations(uid).plus(1)
        // Example: two earlier rows give 3, which is "high"; one gives 2, which is "medium"; none,
        // or a failed count, gives 1, which is "low".
        val severity = when {
            priorCount >= 3 -> "high"
            priorCount == 2 -> "medium"
            else -> "low"
        }
        val payload = ViolationPayload(
            uid,
            conversationId,
            originalMessage,
            shieldParams.kind,
            priorCount,
            severity,
        )
        // priorCount is returned whether or not the insert succeeds.
        try {
            SupabaseHolder.client().postgrest.from("chat_violations").insert(payload)
        } catch (t: Throwable) {
            // Falha no insert é só logada.
            Log.w("HF", "chat_violations insert falhou", t)
        }
        return priorCount
    }

    /** @return número de violações do user nos últimos 30 dias (0 em caso de erro). */
    suspend fun countRecentViolations(userId: String): Int {
        // Instant.toString yields an ISO-8601 UTC timestamp, which the server compares against
        // created_at.
        val cutoff = Instant.now().minus(30L, ChronoUnit.DAYS).toString()
        return try {
            val rows = SupabaseHolder.client()
                .postgrest
                .from("chat_violations")
                .select(Columns.list("id")) {
                    // Both filters apply together, and only the id column is fetched, so the list
                    // size is the count.
                    filter {
                        eq("user_id", userId)
                        gte("created_at", cutoff)
                    }
                }
                .decodeList<IdRow>()
            rows.size
        } catch (e: Throwable) {
            // Rethrowing cancellation lets the calling coroutine stop instead of treating
            // cancellation as zero violations.
            if (e is CancellationException) throw e
            // Any other failure counts as zero prior violations, which pushes severity toward "low".
            0
        }
    }
}
