package app.auth

import app.chat2.ChatLink

/**
 * An authentication link: [token] is exchanged for a session, and [chatLink], when present, is
 * the chat to open once signed in.
 */
data class AuthLink(val token: String, val chatLink: ChatLink?)
