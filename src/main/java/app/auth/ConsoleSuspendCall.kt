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

internal suspend fun removeAccount(holder: ApiClientHolder, accountId: String): Unit =
    holder.api.deleteAccount(accountId)

internal suspend fun testCommand(holder: ApiClientHolder, commandId: String): Unit =
    holder.api.testAccountCommand(commandId, emptyMap())

internal suspend fun testWebhook(holder: ApiClientHolder, accountId: String): Unit =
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
