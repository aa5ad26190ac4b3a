/*
 * Builds the share text for a referral code, records a share through the attribute_referral RPC,
 * and applies a code the user typed. applyCode first tries the code as a partner code through
 * attribute_partner_referral. Only a response whose "ok" is true ends the lookup there; otherwise
 * it calls apply_referral and maps the returned error string to an ApplyResult. Errors are not
 * thrown to callers: attributeReferral only logs them, and applyCode falls through or returns
 * FAILED. Every call goes through the shared SupabaseHolder client.
 */
package app.applications

import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.data.service.ApplyResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Mensagem de compartilhamento + registro do share
 * (attribute_referral por ref+type). applyCode = apply_referral com o código.
 */
object ReferralClient {

    /** Mensagem de share por idioma, terminando com o link de indicação. */
    fun buildShareMessage(code: String, lang: String): String {
        // Uppercasing keeps the link and message the same however the caller cased the code, e.g.
        // "ab12" becomes AB12 in the link.
        val c = code.uppercase()
        val link = "https://invite.example/r/$c"
        // Any language other than "en" or "es", including an empty or unknown tag, gets the
        // Portuguese text.
        return when (lang) {
            "en" -> "Hey! Have you heard of *Ajuda Já*? 😊\n\nIt's an app helping a lot of people in our community here in the US find work and find help.\n\nI use it and recommend it, it's free 🙌\n\nJoin with my link 👇\n$link"
            "es" -> "¡Hola! ¿Conoces *Ajuda Já*? 😊\n\nEs una app que está ayudando a mucha gente de nuestra comunidad aquí en EE.UU. a conseguir trabajo y encontrar ayuda.\n\nYo la uso y la recomiendo, es gratis 🙌\n\nEntra con mi enlace 👇\n$link"
            else -> "Oi! Conhece o *Ajuda Já*? 😊\n\nÉ um app que tá ajudando muita gente da nossa comunidade aqui nos EUA a conseguir trabalho e achar quem ajude.\n\nEu uso e recomendo, é grátis 🙌\n\nEntra pelo meu link 👇\n$link"
        }
    }

    /** Registra o compartilhamento (attribute_referral) por ref, tipo e alvo opcional. */
    suspend fun attributeReferral(ref: String, type: String, target: String?) {
        try {
            SupabaseHolder.client.postgrest.rpc(
                function = "attribute_referral",
                parameters = buildJsonObject {
                    put("p_ref", JsonPrimitive(ref))
                    put("p_type", JsonPrimitive(type))
                    // p_target is always sent, as JSON null when there is no target, so the RPC
                    // always receives all three parameters.
                    if (target != null) put("p_target", JsonPrimitive(target)) else put("p_target", JsonNull)
                },
            )
        } catch (e: Exception) {
            // Failures are only logged, so the caller gets no signal that the share was not
            // recorded.
            android.util.Log.w("ReferralService", "applyShare failed", e)
        }
    }

    suspend fun applyCode(code: String): ApplyResult {
        val input = code.trim().uppercase()
        // The length is checked after trimming, so "  ab1 " (three characters) is INVALID with no
        // network call.
        if (input.length < 4) return ApplyResult.INVALID

        // Tenta primeiro como código de parceiro (attribute_partner_referral).
        val isPartnerCode = try {
            val resp = SupabaseHolder.client.postgrest.rpc(
                function = "attribute_partner_referral",
                parameters = buildJsonObject {
                    // The partner lookup gets the lowercase form while apply_referral gets
                    // uppercase: "Ab12x" is sent as "ab12x" here and as "AB12X" below.
                    put("p_code", JsonPrimitive(input.lowercase()))
                    put("p_source", JsonPrimitive("app_link"))
                },
            )
            val parsed = Json { ignoreUnknownKeys = true }.parseToJsonElement(resp.data).jsonObject
            // A missing "ok", a non-boolean value or false all mean the code is not a partner
            // code.
            val ok = parsed["ok"]?.jsonPrimitive?.booleanOrNull == true
            ok
        } catch (e: Throwable) {
            // Any failure here, parse errors included, goes on to the referral attempt instead of
            // ending the call.
            false
        }
        if (isPartnerCode) return ApplyResult.APPLIED

        // Senão, aplica como código de indicação (apply_referral).
        return try {
            val res = SupabaseHolder.client.postgrest.rpc(
                function = "apply_referral",
                parameters = buildJsonObject { put("code", JsonPrimitive(input)) },
            )
            val json = res.decodeAs<ApplyResponse>()
            // An "ok" of null counts as failure; the error string then picks the result, and an
            // unknown or null error becomes FAILED.
            if (json.ok == true) {
                ApplyResult.APPLIED
            } else when (json.error) {
                "code_not_found" -> ApplyResult.NOT_FOUND
                "invalid_code" -> ApplyResult.INVALID
                "self_referral" -> ApplyResult.SELF_REFERRAL
                "already_referred" -> ApplyResult.ALREADY_REFERRED
                else -> ApplyResult.FAILED
            }
        } catch (e: Exception) { ApplyResult.FAILED }
    }
}
