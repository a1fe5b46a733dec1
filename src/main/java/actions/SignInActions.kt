package actions

/*
 * The sign-in that a typed code completes: SignInViewModel.verifyCode hands its current
 * app.login.MessageSource to body 23 of androidx.lifecycle.p0_2, which matches on these names and
 * sends the code as the account's second factor (TOTP) with the matching sign-in call.
 */

/** Any sign-in that may be waiting for a second-factor code. */
typealias Action = app.login.MessageSource

/** User name (or email) and password: POST auth/login. */
typealias AddAction = app.login.Password

/** Email and the login code sent to it: POST auth/login/code/verify. */
typealias RemoveAction = app.login.EmailCodeCredential

/** One-time login link token: POST auth/login/link, saved as the session. */
typealias EnableAction = app.login.Link

/** Google ID token, signing in without creating an account: POST auth/google. */
typealias DisableAction = app.login.GoogleCredential
