/*
 * Kotlinx-serializable row holding only a required job_id string, under a serial name that differs
 * from its own class name.
 */
package io.miletec.app.data.store

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.miletec.app.data.store.SavedJobsStore.Row")
data class Row(
    val job_id: String,
)
