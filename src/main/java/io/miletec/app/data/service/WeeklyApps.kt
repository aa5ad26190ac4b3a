package io.miletec.app.data.service

import kotlinx.serialization.Serializable

/**
 * Uso semanal de candidaturas. `limit` já vem derivado no JSON recebido — jamais hardcoded.
 */
@Serializable
data class WeeklyApps(
    val used: Int = 0,
    val limit: Int = 0,
    val paywall_on: Boolean = false,
    val is_pro: Boolean = false,
    val early_adopter: Boolean = false,
)
