package app.login

/**
 * How signing in ended for the account: [AccountLinked] when the user signed in to an existing
 * account, [AccountCreated] when a new account was registered on the way. Screens take it as the
 * state type of their fragment base, and the login screen finishes the login on either outcome.
 */
sealed interface AccountUiState

/** Signed in to an existing account. */
data object AccountLinked : AccountUiState

/** A new account was created, and the user is signed in to it. */
data object AccountCreated : AccountUiState

/**
 * Signing in went through after a step the result handler ([LoginResultHandler] cases 1 and 3)
 * reports: the Google account was signed up, or the emailed code was accepted.
 */
data object SignInCompleted : AccountUiState

/**
 * Signing in to an existing account went through ([LoginResultHandler] cases 2, 4 and the
 * default, which also drops the pending Google sign-in).
 */
data object AuthFinished : AccountUiState
