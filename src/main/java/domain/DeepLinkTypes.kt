package domain

/** A link that opens a chat (app.chat2.OpenChat). */
typealias DeepLinkChat = app.chat2.OpenChat

/** A link that joins a workspace with an invite code (app.chat2.JoinInvite). */
typealias DeepLinkJoin = app.chat2.JoinInvite
