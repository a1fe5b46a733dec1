package app.auth

import com.peltato.console.model.request.ArchivedRequest
import com.peltato.console.model.request.PinMessageRequest
import com.peltato.console.model.request.RevokeRequest
import com.peltato.console.model.request.StarRequest

/**
 * The meaning of enabled depends on kind; for kinds 3 to 5, chatId is passed as the message id.
 */
internal suspend fun messageActionContinuation(
    service: SessionManager,
    accountId: String,
    chatId: String,
    enabled: Boolean,
    kind: Int,
): Any? =
    when (kind) {
        0 -> service.apiService.archiveChat(accountId, chatId, ArchivedRequest(archived = enabled))
        // For kind 1, true revokes the group invite with an empty body, while false only fetches
        // the current invite.
        1 ->
            if (enabled) {
                service.apiService.revokeGroupInvite(accountId, chatId, emptyMap<String, String>())
            } else {
                service.apiService.getGroupInvite(accountId, chatId)
            }
        2 -> service.apiService.listChatMembers(accountId, chatId, if (enabled) "1" else null)
        3 -> service.apiService.pinMessage(accountId, PinMessageRequest(messageId = chatId, pinned = enabled))
        4 -> service.apiService.revokeMessage(accountId, RevokeRequest(waMessageId = chatId, deleteForEveryone = enabled))
        else -> service.apiService.starMessage(accountId, StarRequest(waMessageId = chatId, starred = enabled))
    }
