package app.avatar

import app.support2.ChatActions
import app.support2.UserSessionHolder
import app.ui.base.Success
import com.peltato.console.model.response.User
import kotlinx.coroutines.flow.first

/**
 * Requests a fresh media token for the signed-in user.
 * Returns null when no user is signed in or the request fails.
 */
class MediaTokenRenewer(private val sessionProvider: UserSessionHolder, private val tokenApi: ChatActions) {
    suspend fun renewToken(accountId: String): String? {
        // Only the current user state is read. Without a signed-in user, no request is sent and
        // null is returned.
        val userId = (sessionProvider.getUserState().first() as User?)?.id ?: return null
        return (tokenApi.chatRepository.renewMediaToken(userId, accountId) as? Success)?.value as String?
    }

    /**
     * A media token to start with: the stored one while it has time left, else a fresh one
     * ([app.auth.SessionManager.fetchMediaToken]). Unlike [renewToken], it does not count as a
     * renewal, which gives up when the token it fetched is refused in turn.
     */
    suspend fun validToken(): String? {
        val userId = (sessionProvider.getUserState().first() as User?)?.id ?: return null
        return (tokenApi.chatRepository.fetchMediaToken(userId) as? Success)?.value as String?
    }
}
