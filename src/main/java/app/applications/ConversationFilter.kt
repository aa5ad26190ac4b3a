package app.applications

/** Which conversations [ChatService.listConversations] returns: not archived, or archived. */
enum class ConversationFilter {
    ACTIVE, CLEARED
}
