/*
 * Serializable shapes for blocks: a payload to insert, a row read back, and a blocked user's
 * profile.
 */
package io.miletec.app.data.service

import kotlinx.serialization.Serializable

class BlockService {

    @Serializable
    data class InsertPayload(
        val blocker_id: String,
        val blocked_id: String
    )

    @Serializable
    data class BlockRow(
        val blocker_id: String,
        val blocked_id: String
    )

    /**
     * Only id is required here; name and photo fall back to null when the decoded input omits
     * them.
     */
    @Serializable
    data class BlockedProfile(
        val id: String,
        val full_name: String? = null,
        val photo_url: String? = null
    )
}
