/*
 * Builds deferred account-setting requests that share the account API, id and flag, and
 * ToggleEnabled selects one of them by kind. Invoking the wrapper sends the chosen request and
 * returns its Retrofit response, with the body type widened to Any?.
 */
package app.auth

import com.peltato.console.model.request.EnabledRequest

internal fun toggleAutoReconnect(
    accountApi: AccountApi,
    id: String,
    enabled: Boolean,
) = suspend {
    // The flag becomes a body of 1 when enabled and null otherwise, sent with an empty source
    // channel list.
    accountApi.api.reconnectAccount(
        accountId = id,
        body = if (enabled) 1 else null,
        sourceChannel = emptyList(),
    )
}

internal fun toggleAutoRejectCalls(
    accountApi: AccountApi,
    id: String,
    enabled: Boolean,
) = suspend {
    accountApi.api.setAutoRejectCalls(id, EnabledRequest(enabled))
}

internal fun toggleReadReceipts(
    accountApi: AccountApi,
    id: String,
    enabled: Boolean,
) = suspend {
    accountApi.api.setReadReceipts(id, EnabledRequest(enabled))
}

/**
 * The three account toggles above as one merged-lambda object: [kind] 0 reconnects (forced when
 * [enabled]), 1 sets call auto-rejection and any other read receipts, for account [id].
 */
class ToggleEnabled(
    private val accountApi: AccountApi,
    private val id: String,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    val kind: Int,
) : suspend () -> retrofit2.Response<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): retrofit2.Response<Any?> {
        // The result is held as Response<*> because the three calls may return different body
        // types. The unchecked cast only changes the static type, so callers cannot rely on a
        // particular body class.
        val response: retrofit2.Response<*> = when (kind) {
            0 -> toggleAutoReconnect(accountApi, id, enabled)()
            1 -> toggleAutoRejectCalls(accountApi, id, enabled)()
            else -> toggleReadReceipts(accountApi, id, enabled)()
        }
        return response as retrofit2.Response<Any?>
    }
}
