/*
 * Kotlinx-serialization model of one job record, where each property maps to a key of the same
 * snake_case name. Only id, employer_id and title lack defaults; every other field is nullable and
 * defaults to null, so a payload may omit it.
 */
package io.miletec.app.data.dto

import kotlinx.serialization.Serializable

/**
 * Decoding throws if id, employer_id or title is missing, while absent optional keys fall back to
 * null. Renaming a property changes its wire key unless a SerialName annotation is added.
 */
@Serializable
data class JobDto(
    val id: String,
    val employer_id: String,
    val title: String,
    val category: String? = null,
    val image_slug: String? = null,
    val description: String? = null,
    val location: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val job_date: String? = null,
    val start_time: String? = null,
    val pay_type: String? = null,
    val pay: Double? = null,
    val duration_hours: Double? = null,
    val workers_needed: Int? = null,
    val slots_filled: Int? = null,
    val is_urgent: Boolean? = null,
    val status: String? = null,
    val applicants_count: Int? = null,
    val view_count: Int? = null,
    val saved_count: Int? = null,
    val created_at: String? = null,
    val canceled_at: String? = null,
    val helper_confirmed_at: String? = null,
    val employer_confirmed_at: String? = null,
    val archived_at: String? = null,
    val hidden_by_owner_at: String? = null,
    val last_boosted_at: String? = null,
    val requires_car: Boolean? = null,
    val requires_tools: Boolean? = null,
    val experience_required: Boolean? = null,
    val requires_english: Boolean? = null,
    val requires_ssn: Boolean? = null,
    val requires_itin: Boolean? = null,
    val full_time_potential: Boolean? = null,
    val job_kind: String? = null,
    val has_external_contact: Boolean? = null,
    val audience: List<String>? = null,
    val community: String? = null,
    val title_i18n: Map<String, String>? = null,
    val description_i18n: Map<String, String>? = null,
    val badge: String? = null,
    val is_featured: Boolean? = null,
) {
    // Builds a job from just id and title, with employer_id set to an empty string and all other
    // fields left null.
    constructor(id: String, title: String) : this(
        id = id,
        employer_id = "",
        title = title,
    )
}
