/*
 * Holds one record with up to five integer scores, an overall value, a comment, timestamps and job
 * details, mapped from JSON keys through kotlinx.serialization.
 */
package io.miletec.app.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and reviewee_id have no default, so decoding fails when either key is missing or null.
 * Every other absent key becomes null. Timestamps stay raw strings, and overall is decoded as
 * given rather than computed from the scores.
 */
@Serializable
data class RatingDto(
    @SerialName("id") val id: String,
    @SerialName("job_id") val job_id: String? = null,
    @SerialName("reviewer_id") val reviewerId: String? = null,
    @SerialName("reviewee_id") val revieweeId: String,
    @SerialName("reviewer_role") val reviewer_role: String? = null,
    @SerialName("score_1") val score_1: Int? = null,
    @SerialName("score_2") val score_2: Int? = null,
    @SerialName("score_3") val score_3: Int? = null,
    @SerialName("score_4") val score_4: Int? = null,
    @SerialName("score_5") val score_5: Int? = null,
    @SerialName("overall") val overall: Double? = null,
    @SerialName("comment") val comment: String? = null,
    @SerialName("submitted_at") val submitted_at: String? = null,
    @SerialName("revealed_at") val revealedAt: String? = null,
    @SerialName("expires_at") val expires_at: String? = null,
    @SerialName("job_category") val job_category: String? = null,
    @SerialName("job_location") val job_location: String? = null
)
