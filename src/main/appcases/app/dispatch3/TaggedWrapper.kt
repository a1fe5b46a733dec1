package app.dispatch3

import app.api.ResponseMapper
import app.auth.AccountApi
import app.auth.ConsoleSuspendCall
import app.auth.ToggleEnabled
import app.dispatch2.safeApiCall

/**
 * The app's part of the R8-merged class `app/dispatch3/TaggedWrapper.kt`: kind 29, the account
 * repository handed to the account, connections, search and chat-details view models
 * (`ServiceModule.createSystemInfo`). Every other case of that class is a copy of library
 * internals that no library exposes: coil's memory cache (kind 10 and the cache key and result
 * helpers), okhttp's connection pool (kind 22), CameraX (quirk lists of kind 6, future chains,
 * camera config), Play services (sign-in storage of kind 0, SMS retriever and binder calls),
 * Play app-update's own injected component (kinds 7 and 8: the same provider chain as that
 * library's `zzz`, built by `AppUpdateManagerFactory.create`), appcompat menus, material chips,
 * RecyclerView helpers (`AdapterListUpdateCallback`, `ViewBoundsCheck`), profileinstaller and
 * retrofit's gson converter. So the original stays in the tree but out of the build (README); the
 * app's callers import this class instead.
 */
open class TaggedWrapper {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(accountRepository: AccountApi) {
        kind = 29
        target = accountRepository
    }

    suspend fun fetchAccountData(user: String): Any? {
        val repository = target as AccountApi
        return safeApiCall(ConsoleSuspendCall(repository, user, null, 2), true)
    }

    suspend fun fetchByKey(user: String, enabled: Boolean): Any? {
        val repository = target as AccountApi
        return safeApiCall(ToggleEnabled(repository, user, enabled, null, 0), true, ResponseMapper(4))
    }

    /** The account API this wrapper was built around (kind 29). */
    val api: Any?
        get() = target

    /**
     * Restarts the WhatsApp session of the account: the server drops the live connection and
     * opens a new one.
     */
    suspend fun restart(accountId: String): app.ui.base.Result<com.peltato.console.model.response.OkResponse> {
        val repository = target as AccountApi
        return safeApiCall({ repository.api.reconnectAccount(accountId, 1, emptyMap()) }, true)
    }

    /**
     * Loads the webhook and the command sink of the account. Each one that fails to load is left
     * null, and failed is set when either load failed.
     */
    suspend fun loadSinks(accountId: String): app.account2.SinksState {
        val repository = target as AccountApi
        val webhook = safeApiCall({ repository.api.getAccountWebhook(accountId) }, true)
        val command = safeApiCall({ repository.api.getAccountCommand(accountId) }, true)
        val webhookConfig = if (webhook is app.ui.base.Success) webhook.value else null
        val commandConfig = if (command is app.ui.base.Success) command.value else null
        val failed = webhook !is app.ui.base.Success || command !is app.ui.base.Success
        return app.account2.SinksState(webhookConfig, commandConfig, true, failed)
    }

    /**
     * Emits the account every few seconds while collected, so a caller sees its status change
     * during linking or reconnecting. A failed poll emits nothing and the next one follows.
     */
    fun watchAccount(accountId: String): kotlinx.coroutines.flow.Flow<com.peltato.console.model.response.WaAccount> =
        kotlinx.coroutines.flow.flow {
            val repository = target as AccountApi
            while (true) {
                val result = safeApiCall({ repository.api.getAccount(accountId) }, true)
                if (result is app.ui.base.Success) {
                    emit(result.value)
                }
                kotlinx.coroutines.delay(3000L)
            }
        }
}
