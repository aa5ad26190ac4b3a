/*
 * Serializable single-field record; the property name job_id becomes its serialized key.
 */
package io.miletec.app.ui.screens.profile

import kotlinx.serialization.Serializable

@Serializable data class AppJobRow(val job_id: String)
