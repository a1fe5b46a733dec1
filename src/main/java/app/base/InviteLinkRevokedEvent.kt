package app.base

/**
 * State of the sign-in through an authentication link, as [LoginViewModel] exposes it.
 */
sealed interface InviteLinkRevokedEvent

/** No link sign-in is running. */
object LinkLoginIdle : InviteLinkRevokedEvent

/** The link's token is being exchanged for a session. */
object LinkLoginLoading : InviteLinkRevokedEvent

/** The exchange failed; [message] is the server's text, or null when the call itself failed. */
data class LinkLoginFailed(val message: String?) : InviteLinkRevokedEvent
