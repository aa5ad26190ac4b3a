package io.miletec.app.ui.components

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Contagens de vagas, helpers, empregadores e usuarios dentro do raio da regiao. */
@Serializable
data class RegionStatus(
    @SerialName("jobs_near") val jobs_near: Int = 0,
    @SerialName("helpers_near") val helpers_near: Int = 0,
    @SerialName("employers_near") val employers_near: Int = 0,
    @SerialName("users_near") val users_near: Int = 0,
    @SerialName("users_near_30d") val users_near_30d: Int = 0,
    @SerialName("radius_mi") val radius_mi: Int = 40,
    @SerialName("city") val city: String? = null,
)
