/*
 * Holds one chat message for kotlinx.serialization, and each property name is used directly as its
 * JSON key.
 */
package io.miletec.app.data.dto

import kotlinx.serialization.Serializable

/**
 * When an optional key is missing, its field decodes to its null default.
 */
@Serializable
data class MessageDto(
    val id: String,
    val conversation_id: String,
    val sender_id: String,
    val body: String,
    val body_i18n: Map<String, String>? = null,
    val source_lang: String? = null,
    val read: Boolean? = null,
    val created_at: String? = null,
    // Caminho da imagem anexada.
    val image_path: String? = null,
)
