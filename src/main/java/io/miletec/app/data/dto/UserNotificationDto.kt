/*
 * Holds one user notification record decoded by kotlinx.serialization from snake_case JSON keys,
 * where every field except the record id is optional and defaults to null. Callers get display
 * text from displayTitle and displayBody. Each one prefers the title or body sent by the server
 * and otherwise builds text from eventType and from string values in the free-form data object.
 * Read state comes from the nullable read flag, and marking a notification as read returns a new
 * copy instead of changing this one.
 */
package io.miletec.app.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class UserNotificationDto(
    @SerialName("id") val recordId: String,
    @SerialName("user_id") val user_id: String? = null,
    @SerialName("notification_id") val notification_id: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("body") val body: String? = null,
    @SerialName("event_type") val eventType: String? = null,
    @SerialName("read") val read: Boolean? = null,
    @SerialName("deleted") val deleted: Boolean? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("data") val data: JsonObject? = null,
    @SerialName("community_id") val communityId: String? = null
) {
    /**
     * A null read flag counts as unread, so only an explicit true marks the notification as read.
     */
    fun isUnread(): Boolean = read != true

    /**
     * Returns a changed copy and leaves the receiver as it was, since all properties are vals.
     */
    fun markAsRead(): UserNotificationDto = copy(read = true)

    /**
     * Returns null when data is null, when the key is absent, or when the value is a JSON null.
     * The jsonPrimitive accessor throws IllegalArgumentException if the value is a JSON object or
     * array. For example, data {"job_title":"Pintura"} with key "job_title" returns "Pintura".
     */
    fun getDataValue(key: String): String? = data?.get(key)?.jsonPrimitive?.contentOrNull

    val displayTitle: String get() {
        // Prefere o title recebido; se vazio, gera a partir de event_type.
        if (!title.isNullOrBlank()) return title
        // Some titles are shared by several event type spellings, such as "job_cancelled" and
        // "job_canceled". A null or unlisted type goes to the else branch.
        return when (eventType) {
            "application_received" -> "Nova candidatura"
            "application_selected", "application_matched" -> "Selecionado para vaga"
            "application_rejected" -> "Vaga preenchida"
            "job_completed" -> "Servi\u00E7o conclu\u00EDdo"
            "rating_received" -> "Nova avalia\u00E7\u00E3o"
            "rating_revealed" -> "Avalia\u00E7\u00E3o revelada"
            "rating_pending" -> "Avalia\u00E7\u00E3o pendente"
            "new_job_match" -> "Nova vaga pra voc\u00EA"
            "user_banned" -> "Conta suspensa"
            "user_suspended" -> "Conta suspensa temporariamente"
            "suspension_lifted" -> "Voc\u00EA est\u00E1 liberado"
            "report_resolved" -> "Den\u00FAncia analisada"
            "photo_approved" -> "Foto aprovada"
            "photo_rejected" -> "Foto n\u00E3o aprovada"
            "new_message" -> "Nova mensagem"
            "referral_invite", "referral_reward" -> "Indica\u00E7\u00E3o"
            "profile_verified" -> "Perfil verificado"
            "job_flagged" -> "Sua vaga foi sinalizada"
            "job_cancelled", "job_canceled" -> "Vaga cancelada"
            "new_job" -> "Nova vaga pra voc\u00EA"
            "job_canceled_by_employer" -> "Vaga cancelada"
            "service_canceled_by_helper" -> "Servi\u00E7o cancelado pelo helper"
            "no_show_reported" -> "Aus\u00EAncia reportada"
            "application_viewed" -> "Sua candidatura foi vista"
            "tip", "tip_hint" -> "Dica"
            else -> if (eventType != null && eventType.startsWith("verification_")) {
                // Any verification_ type whose name contains "approved" gets the approved title.
                // For example, "verification_approved" gets the approved title and
                // "verification_rejected" gets the other one.
                if (eventType.contains("approved")) "Verifica\u00E7\u00E3o aprovada" else "Verifica\u00E7\u00E3o n\u00E3o aprovada"
            } else "Atualiza\u00E7\u00E3o"
        }
    }

    val displayBody: String get() {
        if (!body.isNullOrBlank()) return body
        // Absent or null entries become empty strings, so the templates below only need isNotEmpty
        // checks.
        val helperName = data?.get("helper_name")?.jsonPrimitive?.contentOrNull ?: ""
        val jobTitle = data?.get("job_title")?.jsonPrimitive?.contentOrNull ?: ""
        val employerName = data?.get("employer_name")?.jsonPrimitive?.contentOrNull ?: ""
        // Types without a template, and a null eventType, produce an empty string rather than
        // null.
        return when (eventType) {
            "application_received" -> if (helperName.isNotEmpty()) {
                "$helperName se candidatou${if (jobTitle.isNotEmpty()) " para $jobTitle" else ""}."
            } else "Voc\u00EA recebeu uma nova candidatura."
            "application_selected", "application_matched" -> if (jobTitle.isNotEmpty()) {
                "Voc\u00EA foi selecionado para $jobTitle."
            } else "Voc\u00EA foi selecionado para uma vaga."
            "application_rejected" -> "A vaga foi preenchida por outro candidato."
            "new_message" -> {
                // The employer name wins when both names are present. With only helper_name "X",
                // the body becomes "Nova mensagem de X.".
                val who = employerName.ifEmpty { helperName }
                if (who.isEmpty()) "Voc\u00EA recebeu uma nova mensagem."
                else "Nova mensagem de $who."
            }
            "rating_revealed" -> "A nota que voc\u00EA recebeu j\u00E1 est\u00E1 vis\u00EDvel no seu perfil."
            "job_flagged" -> "Sua vaga foi marcada pra revis\u00E3o."
            "user_suspended" -> "Sua conta est\u00E1 temporariamente suspensa."
            "user_banned" -> "Sua conta foi suspensa. Contate o suporte."
            "suspension_lifted" -> "Bem-vindo de volta ao Help F\u00E1cil."
            "report_resolved" -> "Obrigado por nos ajudar a manter a comunidade segura."
            "photo_approved" -> "Seu perfil agora aparece verificado."
            "photo_rejected" -> "Toque pra ver o motivo e enviar outra."
            else -> ""
        }
    }
}
