package conversation

/**
 * The conversation screen's link/reconnect state (link, busy, error text, what is needed, from a
 * conflict, reconnecting, fetch when back); InviteState.copy is its masked copy.
 */
typealias ConversationState = app.chatdetails.InviteState
