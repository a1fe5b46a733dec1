package app.chat

/**
 * A state of the web sign-in screen: loading, the scanned request awaiting approval
 * ([ConfirmState]), approved ([DoneState]), or one of the endings below.
 */
interface PairTarget

/** Nothing scanned yet. */
object SignInIdle : PairTarget

/** The scanned code is being sent. */
object SignInLoading : PairTarget

/** The code has expired (404). */
object SignInExpired : PairTarget

/** The code was already used (409). */
object SignInUsed : PairTarget

/** The request could not reach the server. */
object SignInOffline : PairTarget

/** The user turned the request down. */
object SignInCancelled : PairTarget

/**
 * Any other refusal, with the server's [message]. WebSignInStateRenderer (Java) names it ApiHolder
 * and reads [message] as a field; the Kotlin side names it [SignInFailed].
 */
data class ApiHolder(@JvmField val message: String) : PairTarget

/** The refusal state under the name the view model's calls use. */
typealias SignInFailed = ApiHolder

/** The loading state under the name WebSignInFragment uses. */
typealias WebSignInLoading = SignInLoading
