package app.auth

import app.account2.Utils
import app.api.ConsoleApi
import app.api.ResponseCallback
import app.data.support.AppRepository
import app.data.support.StringPrefWriter
import app.ui.base.ExceptionFailure
import app.auth.AnyResult as Result
import app.ui.base.Success
import androidx.datastore.preferences.core.edit
import java.util.HashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import com.peltato.console.model.request.DeliveryRequest
import com.peltato.console.model.response.WaMessageDelivery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

class SessionManager(val apiService: ConsoleApi, val config: AppRepository) {

    val mutex = Mutex()
    /**
     * Guards only pendingRequests, so refresh bookkeeping never waits behind a token fetch that
     * holds mutex.
     */
    val refreshMutex = Mutex()
    // In-flight token requests, keyed by token.
    val pendingRequests = HashMap<String, CompletableDeferred<app.ui.base.Result<WaMessageDelivery>>>()

    @Volatile var cachedToken: String? = null

    val scope = config.pendingItems.distinctUntilChanged()

    suspend fun fetchToken(): Result {
        val result = Utils.executeRequestWith(TicketRequestLambda(1, null, this), true, ResponseCallback(11))
        if (result is Success) {
            // Persist the new token
            config.database.edit(StringPrefWriter(result.value as String, 0, null))
        }
        return result
    }

    suspend fun getValidToken(userId: String): Result? {
        // The lock is held across the network fetch, so concurrent callers run strictly one at a
        // time.
        mutex.withLock {
            val storedToken = config.pendingItems.first() as String?
            val now = System.currentTimeMillis()
            // Tokens look like "<userId>.<expiry in seconds>..."; reuse one with more than an hour left
            if (!storedToken.isNullOrEmpty() && storedToken.startsWith("$userId.")) {
                // A missing or non-numeric second segment gives null, which forces a fetch.
                val expEpoch = storedToken.split(".").getOrNull(1)?.toLongOrNull()
                // Expiry is in seconds and now in milliseconds. Example: an expiry 1,800 s ahead
                // leaves 1,800,000 ms, under 3,600,000, so a new token is fetched.
                if (expEpoch != null && expEpoch * 1000L - now > 3_600_000L) return Success(storedToken)
            }
            return fetchToken()
        }
    }

    /**
     * cachedToken starts null, so it never matches the first rejected token and that rejection
     * always fetches.
     */
    suspend fun resolveToken(userId: String, rejectedToken: String): Result? {
        mutex.withLock {
            // 1. Another caller may have stored a fresh valid token (more than 60 min left) while we waited
            val stored = config.pendingItems.first() as String?
            val now = System.currentTimeMillis()
            // The rejected token is never handed back, even if its expiry still looks far off.
            if (stored != null && stored != rejectedToken && stored.isNotEmpty() && stored.startsWith("$userId.")) {
                val expEpoch = stored.split(".").getOrNull(1)?.toLongOrNull()
                if (expEpoch != null && expEpoch * 1000L - now > 3_600_000L) return Success(stored)
            }
            // 2. The rejected token is the last one fetched here: give up
            if (rejectedToken == cachedToken) return null
            // 3. Otherwise fetch a new token and remember it
            return fetchToken().also { result ->
                if (result is Success) cachedToken = result.value as String
            }
        }
    }

    suspend fun executeTokenRequest(userId: String, token: String): Any? {
        return Utils.executeRequest(TokenRequestLambda(this, userId, token, null, 12), true)
    }

    /**
     * Concurrent calls with the same token share one request: the first caller executes it
     * and completes the deferred, later callers await it. A successful result stays cached
     * for that token; a failed or cancelled one is dropped.
     */
    suspend fun refreshToken(userId: String, newToken: String): app.ui.base.Result<WaMessageDelivery> {
        val dedupKey = newToken

        val isRefreshLeader: Boolean
        val deferred: CompletableDeferred<app.ui.base.Result<WaMessageDelivery>>
        // Only the map check-and-insert is locked, and the request runs outside it, so different
        // tokens refresh in parallel.
        refreshMutex.withLock {
            val existing = pendingRequests[dedupKey]
            if (existing != null) {
                deferred = existing
                isRefreshLeader = false
            } else {
                deferred = CompletableDeferred()
                pendingRequests[dedupKey] = deferred
                isRefreshLeader = true
            }
        }

        // Followers get the leader's result, or an ExceptionFailure if the leader was cancelled.
        if (!isRefreshLeader) return deferred.await()

        return try {
            val result = Utils.executeRequest({ apiService.getMessageDelivery(userId, DeliveryRequest(newToken)) }, true)
            // Removing before completing lets a caller who arrives after a failure start a new
            // request.
            if (result !is Success) refreshMutex.withLock { pendingRequests.remove(dedupKey) }
            deferred.complete(result)
            result
        } catch (e: CancellationException) {
            // NonCancellable lets the lock be taken in an already cancelled coroutine; without it
            // the entry could stay, and later callers would receive this cancellation's failure.
            withContext(NonCancellable) { refreshMutex.withLock { pendingRequests.remove(dedupKey) } }
            deferred.complete(ExceptionFailure(e))
            throw e
        }
    }

    /**
     * Each media token stored after the first one seen, as a [app.ui.base.Success] holding it;
     * a token fetched here is persisted, so every fresh fetch is pushed to the collectors.
     */
    val tokenUpdates: Flow<Result> = scope.drop(1).map { app.ui.base.Success(it as String?) }

    /** A media token for [userId] that has more than an hour left, fetched when none is stored ([getValidToken]). */
    suspend fun fetchMediaToken(userId: String): Result? = getValidToken(userId)

    /** A media token to use instead of the [rejectedToken] the server refused ([resolveToken]); null when there is none. */
    suspend fun renewMediaToken(userId: String, rejectedToken: String): Result? = resolveToken(userId, rejectedToken)

    /** One page (50) of [chatId]'s starred messages before [cursor] (GET chats/{chatId}/messages?starred=true). */
    suspend fun searchMessages(chatId: String, cursor: String?) =
        apiService.listChatMessages(chatId, cursor, MESSAGE_PAGE_SIZE, null, null, "true")

    /** One page (50) of [chatId]'s messages before [cursor], matching [query] and of [types] when given. */
    suspend fun fetchMessages(chatId: String, cursor: String?, query: String?, types: String?) =
        apiService.listChatMessages(chatId, cursor, MESSAGE_PAGE_SIZE, query, types, null)

    /**
     * Opens (creating it when needed) the chat with [waChatId] on account [accountId] (POST
     * accounts/{accountId}/chats/open), the fallback when a lookup found it under no account.
     */
    suspend fun withUserLock(accountId: String, waChatId: String): app.ui.base.Result<com.peltato.console.model.response.WaChat> =
        fetchChatByPhone(accountId, waChatId)

    /** The chat with [waChatId] (a phone number's "<digits>@c.us") on account [accountId], opened when it does not exist yet. */
    suspend fun fetchChatByPhone(accountId: String, waChatId: String): app.ui.base.Result<com.peltato.console.model.response.WaChat> =
        Utils.executeRequest({ apiService.openChat(accountId, com.peltato.console.model.request.OpenChatRequest(waChatId)) }, true)

    /** Approves or rejects ([action] "approve" / "reject") the join requests of [requesterIds] for group [chatId]. */
    suspend fun joinRequest(accountId: String, chatId: String, action: String, requesterIds: List<String>) =
        apiService.answerGroupJoinRequests(accountId, chatId, com.peltato.console.model.request.GroupRequestsAnswerRequest(action, requesterIds))

    /** The connected account [accountId] as the server has it now (GET accounts/{id}). */
    suspend fun fetchAccountData(accountId: String): app.ui.base.Result<com.peltato.console.model.response.WaAccount> =
        Utils.executeRequest({ apiService.getAccount(accountId) }, true)

    private companion object {
        const val MESSAGE_PAGE_SIZE = 50
    }
}
