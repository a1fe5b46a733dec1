package app.auth

/** Body of the auth suspend lambdas, picked by [kind]; returns what the called endpoint returns. */
internal suspend fun chatSyncContinuation(services: AuthRepository, kind: Int): Any? =
    when (kind) {
        // Any other kind, including negatives, falls through to setupTotp with an empty map.
        0 -> services.api.checkDeleteAccount()
        1 -> {
            // A failed logout is swallowed, so the local cache is always cleared and the branch
            // returns Unit.
            runCatching { services.api.logout() }
            services.session.clearCache()
            Unit
        }
        2 -> services.api.getCurrentUser()
        3 -> services.api.requestDeleteAccountCode()
        4 -> services.api.sendStepUpCode()
        5 -> services.api.listSessions()
        6 -> services.api.listSignInAlerts()
        else -> services.api.setupTotp(emptyMap())
    }

/** [chatSyncContinuation] of one [kind] as a merged-lambda object (the completion is unused). */
class ChatSyncContinuation(
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val services: AuthRepository,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = chatSyncContinuation(services, kind)
}
