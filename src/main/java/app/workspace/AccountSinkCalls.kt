package app.workspace

import app.api.ConsoleApi
import com.peltato.console.model.request.SinkRequest
import com.peltato.console.model.response.WaSinkConfig
import okhttp3.RequestBody
import retrofit2.Response

/**
 * POST accounts/{id}/command: the account's command sink, calling [url] (blank removes it) while
 * [enabled], signed with [secret] when one is set.
 */
suspend fun ConsoleApi.updateCommand(accountId: String, url: String, enabled: Boolean, secret: String?): Response<WaSinkConfig> =
    updateAccountCommand(accountId, SinkRequest(url = url, enabled = enabled, secret = secret))

/** POST accounts/{id}/webhook with the JSON [body] (url, enabled and events). */
suspend fun ConsoleApi.updateWebhook(accountId: String, body: RequestBody): Response<WaSinkConfig> =
    updateAccountWebhook(accountId, body)
