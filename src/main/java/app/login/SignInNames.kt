package app.login

/*
 * The login view model's parts under the names its Kotlin half (SignInViewModel and its
 * continuations) gives them; each stands in the tree under its decompiled name.
 */

/** Whether the login screen signs in or signs up (the mode toggle, RadioCheckListener). */
enum class ErrorListEvent { SIGN_IN, SIGN_UP }

/** [ErrorListEvent] under the name the Kotlin half gives it. */
typealias AuthMode = ErrorListEvent

/** The login screen's mode. */
typealias SignInStep = AuthMode

/** A sign-in that may be waiting for its second-factor code (password, email code, link, Google). */
typealias SignInSession = MessageSource

/** How a sign-in ended for the account (AccountLinked or AccountCreated). */
typealias SignInEvent = AccountUiState

/** On a failed request: clears the loading flag. */
typealias SignInSuccessAction = LoginFlagResetAction

/** On the server's refusal (code, message): shows the message, by case. */
typealias SignInErrorAction = LoginErrorHandler2

/** On success: goes on with the result, by case. */
typealias SignInFinishAction = LoginResultHandler
