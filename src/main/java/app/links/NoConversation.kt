package app.links

/** Route to the chat list with no conversation open. */
object NoConversation : Route
