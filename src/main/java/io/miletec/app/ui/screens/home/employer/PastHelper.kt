/*
 * Serializable record of a past helper; only helper_id is required, and any other missing key
 * decodes as null.
 */
package io.miletec.app.ui.screens.home.employer

import kotlinx.serialization.Serializable

@Serializable
data class PastHelper(
    val helper_id: String,
    val full_name: String? = null,
    val photo_url: String? = null,
    val rating: Double? = null,
    val rating_count: Int? = null,
    val jobs_count: Int? = null,
    val last_job_title: String? = null
)
