/*
 * Holds two kotlinx.serialization shapes for job reviews: one decoded from rows saying which party
 * of a job still has to rate, one encoded when a reviewer submits scores. Each @SerialName fixes
 * the snake_case key, so renaming a Kotlin property leaves the wire format unchanged.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ReviewsService {

    /**
     * Only jobId is required; every other field defaults to null, so rows lacking those keys still
     * decode.
     */
    @Serializable
    data class PendingViewRow(
        @SerialName("job_id") val jobId: String,
        @SerialName("title") val title: String? = null,
        @SerialName("employer_id") val employerId: String? = null,
        @SerialName("employer_needs_to_rate") val employerNeedsToRate: String? = null,
        @SerialName("helper_id") val helperId: String? = null,
        @SerialName("helper_needs_to_rate") val helperNeedsToRate: String? = null
    )

    /**
     * The five scores go out under numbered keys, so the key alone decides which criterion a value
     * counts for.
     */
    @Serializable
    data class SubmitPayload(
        @SerialName("job_id") val jobId: String,
        @SerialName("reviewer_id") val reviewerId: String,
        @SerialName("reviewee_id") val revieweeId: String,
        @SerialName("reviewer_role") val reviewerRole: String,
        @SerialName("score_1") val scoreSafety: Int,
        @SerialName("score_2") val scorePunctuality: Int,
        @SerialName("score_3") val scorePoliteness: Int,
        @SerialName("score_4") val scoreQuality: Int,
        @SerialName("score_5") val scoreCleanliness: Int,
        @SerialName("comment") val comment: String? = null,
        @SerialName("expires_at") val revealsAt: String
    )
}
