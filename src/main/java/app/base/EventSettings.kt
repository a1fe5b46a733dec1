package app.base

/**
 * State of the sign-in started from a join code, as [LoginViewModel] shows it in its login dialog.
 */
sealed interface EventSettings

/** No sign-in is running and nothing is to be shown. */
object LoginIdle : EventSettings

/** The app started without a session, so the user has to sign in first. */
class LoginRequired : EventSettings

/** A sign-in call is in flight. */
object LoginInProgress : EventSettings

/** The sign-in was refused; [message] is the server's text, or null when there is none to show. */
data class LoginFailed(val message: String?) : EventSettings

/** The sign-in call could not reach the server. */
object LoginNetworkError : EventSettings
