/*
 * Holds one conversation list entry: the other party's details, the latest message, the unread
 * state and, when known, the job title.
 */
package app.chat

data class ConversationRow(
    val id: String,
    val otherId: String,
    val otherIsEmployer: Boolean,
    val otherName: String,
    val otherPhoto: String?,
    val otherIsPro: Boolean,
    val lastMessage: String,
    val lastMessageAt: String?,
    val unread: Boolean,
    val jobTitle: String?
)
