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
}
