package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ReviewsService {

    /**
     * Only job_id is required; any other key may be missing or null in a decoded row and then
     * reads as null.
     */
    @Serializable
    data class PendingViewRow(
        @SerialName("job_id") val job_id: String,
        @SerialName("title") val title: String? = null,
        @SerialName("employer_id") val employer_id: String? = null,
        @SerialName("employer_needs_to_rate") val employer_needs_to_rate: String? = null,
        @SerialName("helper_id") val helper_id: String? = null,
        @SerialName("helper_needs_to_rate") val helper_needs_to_rate: String? = null
    )

    /**
     * SerialName pins each JSON key, so renaming a property keeps the wire format. Every field
     * except comment must be supplied.
     */
    @Serializable
    data class SubmitPayload(
        @SerialName("job_id") val job_id: String,
        @SerialName("reviewer_id") val reviewer_id: String,
        @SerialName("reviewee_id") val reviewee_id: String,
        @SerialName("reviewer_role") val reviewer_role: String,
        @SerialName("score_1") val score_1: Int,
        @SerialName("score_2") val score_2: Int,
        @SerialName("score_3") val score_3: Int,
        @SerialName("score_4") val score_4: Int,
        @SerialName("score_5") val score_5: Int,
        @SerialName("comment") val comment: String? = null,
        @SerialName("expires_at") val expires_at: String
    )
}
