/*
 * Serializable insert payload for a messages row, holding conversation, sender, body, read flag
 * and source language.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * image_path defaults to null, so callers building text-only messages can leave it out.
 */
@Serializable
@SerialName("io.miletec.app.data.service.ChatService.NewMessage")
data class NewMessage(
    @SerialName("conversation_id") val conversation_id: String,
    @SerialName("sender_id") val sender_id: String,
    @SerialName("body") val body: String,
    @SerialName("read") val read: Boolean,
    @SerialName("source_lang") val source_lang: String,
    @SerialName("image_path") val image_path: String? = null,
)
