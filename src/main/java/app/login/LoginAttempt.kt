package app.login

import app.base.LoadState
import com.peltato.console.presentation.login.AppEnum
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A state flow as the login screen reads it: collected like any flow (the screen's observers end
 * when their view does) and read now through [value].
 */
class ValueFlow<T>(private val state: StateFlow<T>) : Flow<T> {
    val value: T
        get() = state.value

    override suspend fun collect(collector: FlowCollector<T>) {
        state.collect(collector)
    }
}

/** The state of one sign-in attempt, which the login screen's panes show. */
class LoginAttempt {
    internal val result = MutableStateFlow<LoadState<AppEnum>>(LoadState.Idle)
    internal val running = MutableStateFlow(false)
    internal val factor = MutableStateFlow<AppEnum?>(null)

    /** Where the attempt stands (the result pane shows a success or a failure). */
    val stepFlow = ValueFlow(result)

    /** Whether a request of the attempt is running. */
    val loading: Flow<Boolean> get() = running

    /** The second factor the attempt asked for: EMAIL once a code went to the email. */
    val secondFactor: Flow<AppEnum?> get() = factor
}

/** A failure the login screen shows in its error pane. */
class LoginFailure(val cause: Throwable?, private val message: String?) {
    /** The server could not be reached. */
    val isConnectionProblem: Boolean
        get() = cause is IOException

    /** The server's message, or [default] when there is none to show. */
    fun safeMessage(default: String): String = message?.takeIf { it.isNotBlank() } ?: default
}

/** What the login view model asks its screen to do (LoginFragmentBase.consume). */
sealed class LoginRequest {
    /** Sign in with a code sent to the email (the code screen). */
    data object CodeSignIn : LoginRequest()

    /** Reset the password. */
    data object ForgotPassword : LoginRequest()

    /** Sign in through the company's identity provider, in the browser. */
    data object Sso : LoginRequest()

    /** Pick a Google account (Credential Manager needs the activity). */
    data object PickGoogleAccount : LoginRequest()
}
