package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Locale

/**
 * Aviso do admin. Quando [isAd] é `true` o item é tratado como anúncio.
 */
@Serializable
data class AnnouncementRow(
    val id: String,
    @SerialName("message_pt") val messagePt: String,
    @SerialName("message_en") val messageEn: String? = null,
    @SerialName("message_es") val messageEs: String? = null,
    @SerialName("severity") val severity: String = "info",
    @SerialName("audience") val audience: String = "all",
    /** Marca o aviso como anúncio. */
    @SerialName("is_ad") val isAd: Boolean = false,
    /** URL da imagem do anúncio, se houver. */
    @SerialName("image_url") val imageUrl: String? = null,
    /** Nome do anunciante, se houver. */
    @SerialName("advertiser_name") val advertiserName: String? = null,
    /** URL aberta ao tocar no anúncio, se houver. */
    @SerialName("link_url") val linkUrl: String? = null,
    /** Rótulo do botão/ação de clique; opcional. */
    @SerialName("cta_label") val ctaLabel: String? = null,
) {

    /** Mensagem no locale do app, com fallback PT. */
    fun localizedMessage(languageCode: String): String = when {
        // Substring match, so "en-US" or "EN" picks English, and a code containing both "en" and
        // "es" gets English because it is tested first. A null or empty translation falls through
        // instead of returning blank text.
        languageCode.lowercase().contains("en") && !messageEn.isNullOrEmpty() -> messageEn
        // Null or empty Spanish text falls back to messagePt.
        languageCode.lowercase().contains("es") && !messageEs.isNullOrEmpty() -> messageEs
        else -> messagePt
    }
}
