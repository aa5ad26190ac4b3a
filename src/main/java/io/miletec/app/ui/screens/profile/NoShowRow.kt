/*
 * Serializable single-field record holding one string, serialized under the key job_id.
 */
package io.miletec.app.ui.screens.profile

import kotlinx.serialization.Serializable

@Serializable data class NoShowRow(val job_id: String)
