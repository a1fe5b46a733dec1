package app.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The token read [AuthHeaderInterceptor] blocks on for each request: the bearer token of the
 * current session as AppRepository.dataChanges gives it (the stored token decrypted, else the one
 * kept only in memory), or "" while signed out, which sends no Authorization header.
 */
class AuthTokenTask(private val interceptor: AuthHeaderInterceptor) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String =
        interceptor.repository.dataChanges.first() as? String ?: ""
}
