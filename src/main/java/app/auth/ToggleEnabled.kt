package app.auth

import com.peltato.console.model.request.EnabledRequest

internal fun toggleAutoReconnect(
    accountApi: AccountApi,
    id: String,
    enabled: Boolean,
) = suspend {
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
    // The flag goes inside an EnabledRequest body rather than as a raw value.
    accountApi.api.setAutoRejectCalls(id, EnabledRequest(enabled))
}

internal fun toggleReadReceipts(
    accountApi: AccountApi,
    id: String,
    enabled: Boolean,
) = suspend {
    accountApi.api.setReadReceipts(id, EnabledRequest(enabled))
}
