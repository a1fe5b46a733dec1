package app.chat2

import app.auth.AuthLink

/**
 * An auth request queued on the login view model (app.base.UpdateCheckContinuation runs it): a
 * sign-in link, a typed or linked code, the startup decision, or nothing.
 */
sealed interface AuthEvent

/** Sign in with the token of [link] (and open its chat afterwards). */
data class SignInEvent(val link: AuthLink) : AuthEvent

/** Sign in with the code [text]. */
data class TextEvent(val text: String) : AuthEvent

/** Decide at startup whether the app proceeds or asks for a login. */
object StartupEvent : AuthEvent

/** No request; never waits. */
object NoneEvent : AuthEvent

/** No request while idle. */
object IdleEvent : AuthEvent
