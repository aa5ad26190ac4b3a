package io.miletec.app.ui.components

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pay benchmark IQR da plataforma por categoria: tamanho da amostra,
 * percentil 25, mediana e percentil 75.
 */
@Serializable
data class PayBenchmark(
    @SerialName("category_key") val category_key: String,
    @SerialName("amostra") val amostra: Int,
    @SerialName("p25") val p25: Double,
    @SerialName("mediana") val mediana: Double,
    @SerialName("p75") val p75: Double,
)
