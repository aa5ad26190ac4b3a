package io.miletec.app.data.service

import kotlinx.serialization.Serializable

class NotificationsService {

    /** Soft delete (or restore) of a user_notifications row. */
    @Serializable
    data class DeletePatch(val deleted: Boolean)

    /** Only the id is read; the rows are counted. */
    @Serializable
    data class UnreadIdRow(val id: String)
}
