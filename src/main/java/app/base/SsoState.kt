package app.base

/**
 * What the login screen's sign-in-link pane shows (LoginStateCollector case 3): checking a link,
 * a refused link (with the server's [SsoRefused.title]), or a notice given as a message instead
 * (offline, or [SignInFirstNotice] for a QR link opened while signed out).
 */
interface SsoState

/** A notice of the link pane that shows as the screen's message. */
interface Notice : SsoState

/** No link is being checked. */
object SsoIdle : SsoState

/** A link is being checked. */
object SsoChecking : SsoState

/** The link was refused; [title] is the server's, or null for the default title. */
data class SsoRefused(@JvmField val title: String?) : SsoState

/** The link could not be checked for want of a connection. */
object SsoOffline : Notice
