package app.base

import app.support2.UserRepositoryHolder

/**
 * The check a queued auth event of [LoginViewModel] runs before and after it waited for a running
 * sign-in (UpdateCheckContinuation): whether a session is stored.
 */
class SessionStatusCheck(holder: UserRepositoryHolder) {
    val repository = StoredSessionProbe(holder)
}

/** Asks the auth repository whether a session token is stored. */
class StoredSessionProbe(private val holder: UserRepositoryHolder) {
    suspend fun check(): Boolean = holder.api.isLoggedIn()
}
