/*
 * Holds a job_id with optional job, image and helper fields for kotlinx.serialization, keyed by
 * these snake_case property names.
 */
package io.miletec.app.ui.screens.home.employer

import kotlinx.serialization.Serializable

/**
 * Decoding requires only job_id; any missing key leaves its field null.
 */
@Serializable
data class FixedJobPending(
    val job_id: String,
    val title: String? = null,
    val category: String? = null,
    val image_slug: String? = null,
    val helper_id: String? = null,
    val helper_name: String? = null,
    val helper_photo: String? = null,
    val days_open: Int? = null,
)
