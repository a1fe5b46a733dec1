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
