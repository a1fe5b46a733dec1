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
        3 -> service.apiService.pinMessage(accountId, PinMessageRequest(waMessageId = chatId, pin = enabled))
        4 -> service.apiService.revokeMessage(accountId, RevokeRequest(waMessageId = chatId, forEveryone = enabled))
        else -> service.apiService.starMessage(accountId, StarRequest(waMessageId = chatId, star = enabled))
    }

/**
 * [messageActionContinuation] as a merged-lambda object. Built with a flag it is that call of the
 * given kind; built without one it is the [ChatActionContinuation] call of that kind (the two
 * strings being that call's own).
 */
class MessageActionContinuation private constructor(
    private val service: SessionManager,
    private val accountId: String?,
    private val chatId: String?,
    private val enabled: Boolean?,
    val kind: Int,
) : suspend () -> Any? {

    constructor(
        service: SessionManager,
        accountId: String,
        chatId: String,
        enabled: Boolean,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        kind: Int,
    ) : this(service, accountId, chatId, enabled, kind)

    constructor(
        service: SessionManager,
        first: String?,
        second: String?,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        kind: Int,
    ) : this(service, first, second, null as Boolean?, kind)

    override suspend fun invoke(): Any? =
        if (enabled != null) messageActionContinuation(service, accountId!!, chatId!!, enabled, kind)
        else ChatActionContinuation(service, accountId, chatId, null, kind)()
}

/**
 * The group-invite and per-chat flag calls of [messageActionContinuation] in their other
 * argument order. Built flag-first without a kind it is the invite call (1): revoke the link when
 * the flag is set, else read it.
 */
class ConversationActionLambda(
    private val service: SessionManager,
    private val accountId: String,
    private val chatId: String,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    val kind: Int,
) : suspend () -> Any? {

    constructor(
        enabled: Boolean,
        service: SessionManager,
        accountId: String,
        chatId: String,
        completion: kotlin.coroutines.Continuation<*>?,
    ) : this(service, accountId, chatId, enabled, completion, 1)

    override suspend fun invoke(): Any? = messageActionContinuation(service, accountId, chatId, enabled, kind)
}
