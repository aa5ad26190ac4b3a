package app.links

/**
 * Optional fields default to null or false when omitted.
 */
data class ConversationTarget(
    val conversationId: String,
    val otherName: String,
    val otherPhoto: String?,
    val otherIsPro: Boolean,
    /** ID of the other person in the chat; may be null. */
    val otherUserId: String? = null,
    val otherIsEmployer: Boolean = false,
    val otherVerified: Boolean = false
)
