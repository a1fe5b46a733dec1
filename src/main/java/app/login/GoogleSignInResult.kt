package app.login

/**
 * What asking Credential Manager for the user's Google account gave (GoogleCredentialHelper):
 * the account ([Signed]), a closed picker, or no account to be had.
 */
interface AuthState

/** A Google account was picked; [Signed.account] holds its ID token. */
typealias SignInSuccess = Signed

/** The user closed the account picker. */
object SignInCancelled : AuthState

/** No Google account could be had (none on the device, or Credential Manager failed). */
object SignInUnavailable : AuthState
