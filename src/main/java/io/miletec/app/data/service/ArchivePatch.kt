/*
 * Serializable body with one field; archived_at has no default, so a null value is still written
 * out under default encoder settings.
 */
package io.miletec.app.data.service

import kotlinx.serialization.Serializable

@Serializable
internal data class ArchivePatch(
    val archived_at: String?,
)
