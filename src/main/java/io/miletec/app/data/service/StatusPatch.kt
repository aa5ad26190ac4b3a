/*
 * Serializable body that carries one status string.
 */
package io.miletec.app.data.service

import kotlinx.serialization.Serializable

@Serializable
internal data class StatusPatch(val status: String) {
    /**
     * The no-argument form sends status "completed"; status has no default, so it is always
     * encoded.
     */
    constructor() : this("completed")
}
