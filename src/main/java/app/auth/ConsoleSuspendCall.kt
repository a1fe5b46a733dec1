package app.auth

import com.peltato.console.model.request.StatusRequest

internal suspend fun webhook(holder: ApiClientHolder, accountId: String) =
    holder.api.getAccountWebhook(accountId)

/**
 * Takes only commandId, so no account is passed, unlike most calls here.
 */
internal suspend fun fetchCommand(holder: ApiClientHolder, commandId: String) =
    holder.api.getAccountCommand(commandId)

internal suspend fun outboundStats(holder: ApiClientHolder, accountId: String) =
    holder.api.getOutboundStats(accountId)

internal suspend fun listAll(holder: ApiClientHolder, adminKey: String) =
    holder.api.listAccounts(adminKey)

/**
 * Logout, markRead, testCommand and testWebhook all send an empty map as the body.
 */
internal suspend fun logoutAccount(holder: ApiClientHolder, accountId: String) =
    holder.api.logoutAccount(accountId, emptyMap())

internal suspend fun removeAccount(holder: ApiClientHolder, accountId: String) =
    holder.api.deleteAccount(accountId)

internal suspend fun testCommand(holder: ApiClientHolder, commandId: String) =
    holder.api.testAccountCommand(commandId, emptyMap())

internal suspend fun testWebhook(holder: ApiClientHolder, accountId: String) =
    holder.api.testAccountWebhook(accountId, emptyMap())

internal suspend fun loadAccount(holder: ApiClientHolder, accountId: String) =
    holder.api.getAccount(accountId)

internal suspend fun markRead(holder: ApiClientHolder, accountId: String) =
    holder.api.markAllRead(accountId, emptyMap())

/**
 * The status is fixed to FAILED, so only failed outbound messages are requested for resend.
 */
internal suspend fun resendFailed(holder: ApiClientHolder, accountId: String) =
    holder.api.resendOutboundMessages(accountId, StatusRequest("FAILED"))

/**
 * One account call of [accounts], picked by [caseIndex] and run against [accountId] (for case 3,
 * the workspace id whose accounts are listed). Invoking it performs the call and returns the raw
 * response, so it can be handed to the shared API-call runners.
 *
 * Cases: 0 webhook sink, 1 delete the account, 2 load the account, 3 list the workspace's
 * accounts, 4 log the account out (forget its pairing), 6 outbound stats, 10 command sink.
 */
class ConsoleSuspendCall(
    private val accounts: AccountApi,
    private val accountId: String,
    private val caseIndex: Int,
) : suspend () -> retrofit2.Response<Any?> {

    /** The merged-lambda form: the captured values, an unused completion, then the case. */
    constructor(accounts: AccountApi, accountId: String, completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) :
        this(accounts, accountId, caseIndex)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): retrofit2.Response<Any?> {
        val holder = ApiClientHolder(accounts.api)
        val response: retrofit2.Response<*> = when (caseIndex) {
            0 -> webhook(holder, accountId)
            1 -> removeAccount(holder, accountId)
            2 -> loadAccount(holder, accountId)
            3 -> listAll(holder, accountId)
            4 -> logoutAccount(holder, accountId)
            6 -> outboundStats(holder, accountId)
            10 -> fetchCommand(holder, accountId)
            else -> throw IllegalStateException("ConsoleSuspendCall has no case $caseIndex")
        }
        return response as retrofit2.Response<Any?>
    }
}
