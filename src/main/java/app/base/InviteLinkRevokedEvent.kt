package app.base

/**
 * State of the sign-in through an authentication link (a company SSO token or a sign-in link), as
 * [LoginViewModel] exposes it; the login screen shows it (LoginStateCollector case 8) under the
 * names below.
 */
sealed interface SsoResult

/** [SsoResult] under the name LoginViewModel gives it. */
typealias InviteLinkRevokedEvent = SsoResult

/** No link sign-in is running (none started, or the last one ended). */
object SsoDone : SsoResult

/** The link's token is being exchanged for a session. */
object SsoPending : SsoResult

/** The exchange failed; [message] is the server's text, or null when the call itself failed. */
data class SsoFailed(@JvmField val message: String?) : SsoResult

/** No link sign-in is running. */
typealias LinkLoginIdle = SsoDone

/** The link's token is being exchanged for a session. */
typealias LinkLoginLoading = SsoPending

/** The exchange failed. */
typealias LinkLoginFailed = SsoFailed
