package app.support2

import com.peltato.console.model.response.ChatsPage
import com.peltato.console.model.response.WaChatLookup
import com.peltato.console.model.ui.MuteDuration
import app.auth.ActionCoroutine
import app.auth.ActionRequestLambda
import app.auth.ApiKeyApi
import app.auth.ChatActionContinuation
import app.auth.GroupCommandLambda
import app.auth.SessionManager
import app.api.ResponseMapper
import app.chat2.PhoneNumbers
import kotlin.collections.listOf
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.account2.Utils
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Success

class ChatResolver(
    val directoryRepository: ApiKeyApi,
    private val chatRepository: SessionManager,
) {
    /**
     * The form the view-model factory builds (`ServiceModule.createWorkspaceRepository` and
     * `createUserRepository`): the chat repository first, then the directory, then which of the two
     * repositories it stands for (1 workspace, 0 user); both resolve chats the same way.
     */
    constructor(chatRepository: SessionManager, directoryRepository: ApiKeyApi, kind: Int) :
        this(directoryRepository, chatRepository)

    suspend fun searchDirectoryByPhone(phone: String): Any {
        return Utils.executeRequest(
            ActionRequestLambda(directoryRepository, phone, null, 0), true
        )
    }

    suspend fun searchDirectoryByName(name: String): Any {
        return Utils.executeRequest(
            ActionRequestLambda(directoryRepository, name, null, 1),
            true
        )
    }

    // The mute flag is set only when a duration is given.
    suspend fun muteChat(instanceId: String, query: String, duration: MuteDuration?): Any {
        return Utils.executeRequestWith(
            ActionCoroutine(
                chatRepository,
                instanceId,
                query,
                duration != null,
                duration?.wire,
                null,
                1
            ),
            true,
            ResponseMapper.ActionRestrictionPatch
        )
    }
    /**
     * [muteChat] for callers that pass their [continuation] explicitly (the merged state
     * machines); returns COROUTINE_SUSPENDED when it suspends.
     */
    fun mute(accountId: String, chatId: String, duration: MuteDuration?, continuation: Continuation<Any?>): Any? =
        (suspend { muteChat(accountId, chatId, duration) }).startCoroutineUninterceptedOrReturn(continuation)

    /**
     * With an empty chatTypes list, the fallback is tried directly.
     */
    suspend fun resolveChat(query: String, chatTypes: ArrayList<String>, fallbackType: String?): Any? {
        // A query containing '@' is used unchanged as the chat id; otherwise
        // PhoneNumbers.digitsOnly reduces it and "@c.us" is appended.
        val chatId: String = if (query.contains('@')) {
            query
        } else {
            val phone = PhoneNumbers.digitsOnly(query)
            // Returns null without any request when no digits remain or isLongNumber rejects them.
            if (phone.isEmpty() || PhoneNumbers.isLongNumber(phone)) return null
            "$phone@c.us"
        }
        // Look the chat up under each listed type in turn; a 404 moves on to the next one.
        for (type in chatTypes) {
            val chatResponse = Utils.executeRequest(
                ChatActionContinuation(
                    chatRepository, type, chatId, null, 8
                ), true
            )
            // Only a 404 counts as "not under this type"; any other API failure or exception ends
            // the whole search and is returned as is.
            when (chatResponse) {
                is Success -> {
                    val contactChats = listOf((chatResponse.value as WaChatLookup).id)
                    val chatsPage = Utils.executeRequest(
                        GroupCommandLambda(
                            chatRepository,
                            null,
                            type,
                            contactChats,
                            null,
                            1
                        ), true
                    )
                    // A failed or empty page lookup is not returned as an error; the search moves
                    // on to the next type, so such failures surface only as the fallback result.
                    if (chatsPage is Success) {
                        // Only the first item is returned, even if the page holds more.
                        val chat = (chatsPage.value as ChatsPage).items.orEmpty().firstOrNull()
                        if (chat != null) return Success(chat)
                        continue
                    }
                    continue
                }

                is ApiFailure -> if (chatResponse.code == 404) continue
                else return chatResponse
                is ExceptionFailure -> return chatResponse
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Nothing found under any listed type: fall back to the given type, if any.
        return fallbackType?.let { chatRepository.withUserLock(it, chatId) }
    }
    /** The console API behind this repository's chat calls. */
    val api: app.api.ConsoleApi get() = chatRepository.apiService

    private val accountsFlow = kotlinx.coroutines.flow.MutableSharedFlow<List<com.peltato.console.model.response.WaAccount>>(
        replay = 1,
        extraBufferCapacity = 1,
    )

    /** Each account list this repository loads (the latest one reaches a new collector at once). */
    val accounts: kotlinx.coroutines.flow.Flow<List<com.peltato.console.model.response.WaAccount>> get() = accountsFlow

    /** The accounts of [workspaceId] (GET accounts?workspaceId); a loaded list also goes to [accounts]. */
    suspend fun loadAccounts(workspaceId: String?): app.core.ApiResult<List<com.peltato.console.model.response.WaAccount>> {
        val result = app.net.safeApiCall({ api.listAccounts(workspaceId) }, true)
        if (result is app.core.ApiResult.Success) accountsFlow.emit(result.data)
        return result
    }

    /**
     * The digits of [workspaceId]'s own numbers (each account's WhatsApp id and phone), as
     * PhoneNumbers.candidateIds gives them; empty when the accounts cannot be loaded.
     */
    suspend fun loadOwnNumbers(workspaceId: String): Set<String> {
        val result = app.net.safeApiCall({ api.listAccounts(workspaceId) }, true)
        val accounts = (result as? app.core.ApiResult.Success<List<com.peltato.console.model.response.WaAccount>>)?.data.orEmpty()
        return accounts.flatMapTo(LinkedHashSet()) { account ->
            listOf(PhoneNumbers.digitsOnly(account.waWid), PhoneNumbers.digitsOnly(account.phoneNumber)).filter { it.isNotEmpty() }
        }
    }


}
