/*
 * Describes one past job in a work history as a kotlinx-serializable record; only job_id is
 * required, so missing fields decode to null or false.
 */
package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the serial descriptor name to a WorkHistoryService-nested path instead of this
 * class's own qualified name.
 */
@Serializable
@SerialName("io.miletec.app.data.service.WorkHistoryService.WorkHistoryItem")
data class WorkHistoryItem(
    val job_id: String,
    val category: String? = null,
    val title: String? = null,
    val worked_at: String? = null,
    val rating: Double? = null,
    val has_rating: Boolean = false,
    val comment: String? = null,
    val reviewer_name: String? = null,
    val both_confirmed: Boolean = false,
)
