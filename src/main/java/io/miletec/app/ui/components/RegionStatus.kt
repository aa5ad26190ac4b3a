package io.miletec.app.ui.components

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Contagens de vagas, helpers, empregadores e usuarios dentro do raio da regiao. */
@Serializable
data class RegionStatus(
    @SerialName("jobs_near") val jobsNear: Int = 0,
    @SerialName("helpers_near") val helpersNear: Int = 0,
    @SerialName("employers_near") val employersNear: Int = 0,
    @SerialName("users_near") val usersNear: Int = 0,
    @SerialName("users_near_30d") val recentJoins: Int = 0,
    @SerialName("radius_mi") val radius_mi: Int = 40,
    @SerialName("city") val city: String? = null,
)
