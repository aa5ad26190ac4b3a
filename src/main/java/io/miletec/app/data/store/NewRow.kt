/*
 * Kotlinx-serializable pair of user_id and job_id strings; both are non-null without defaults, so
 * decoding fails if either is missing.
 */
package io.miletec.app.data.store

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.miletec.app.data.store.SavedJobsStore.NewRow")
data class NewRow(
    val user_id: String,
    val job_id: String,
)
