/*
 * Serializable helper totals; any missing key decodes to zero instead of failing.
 */
package io.miletec.app.ui.screens.home.helper

import kotlinx.serialization.Serializable

@Serializable
data class HelperStats(
    val jobs_completed: Int = 0,
    val earned_total: Double = 0.0,
    val earned_month: Double = 0.0,
    val upcoming_count: Int = 0
)
