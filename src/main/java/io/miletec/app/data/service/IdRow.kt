/*
 * Decodes a row that carries only a required id; decoding fails if the id key is missing.
 */
package io.miletec.app.data.service

import kotlinx.serialization.Serializable

@Serializable
internal data class IdRow(val id: String)
