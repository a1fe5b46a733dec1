package app.common

/** The open chat's live unread count and assignee, as chat.updated events report them. */
data class GroupChatState(val unreadValue: Int?, val assignee: String?)
