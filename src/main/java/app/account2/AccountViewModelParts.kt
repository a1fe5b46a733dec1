package app.account2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.api.ConsoleApi
import app.auth.AccountApi
import app.avatar.PageNotice
import app.avatar.UiText
import app.data.support.AppRepository
import app.data.support.PreferenceKeys
import app.dispatch3.TaggedWrapper
import app.support2.AccountRepositoryHolder
import app.support2.ChatActions
import app.support2.PreferencesHolder
import app.ui.base.Result
import app.ui.base.Success
import com.peltato.console.model.request.SinkRequest
import com.peltato.console.model.response.OkResponse
import com.peltato.console.model.response.WaAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response

/*
 * The names the account view model (ChatAccountViewModel) and its helper bodies (AccountActions,
 * AccountRefresher, EventPageLoader, HubActionRunner, HubSettingsUpdater, accountAction) use for
 * parts that stand elsewhere under other names.
 */

/** Which activity events to load: one [ActivityFilter] kind, or null for all of them. */
typealias ActivityQuery = ActivityFilter?

/** A one-shot result the account screens collect from ChatAccountViewModel.eventsFlow. */
typealias EventResult = Outcome

/** The action [key] failed; [error] says why. */
fun ErrorListEvent(key: String, error: UiText): Outcome = FailedState(key, error)

/** The action [key] finished (for "accountsChanged": the account list should be loaded again). */
fun ReloadEvent(key: String): Outcome = DoneState(key)

/** The state of a running endpoint test (webhook or command) of the account: its key and banner. */
data class EndpointTestStatusState(val key: String, val notice: PageNotice)

/** The account with a new label, as a rename shows it before the list is loaded again. */
fun WaAccount.copy(name: String?): WaAccount = copy(rawLabel = name)

/** The account with call auto-rejection set to [autoReject]. */
fun WaAccount.copy(autoReject: Boolean): WaAccount = copy(autoRejectCalls = autoReject)

/** The account with read receipts set to [readReceipts] (a Boolean? so it overloads the one above). */
fun WaAccount.copy(readReceipts: Boolean?): WaAccount = copy(sendReadReceipts = readReceipts)

/** The preferences store the holder wraps. */
val PreferencesHolder.store: AppRepository
    get() = preferencesHelper

/** The accounts the user hid from the inbox (the stored "hidden_accounts" set). */
val AppRepository.hiddenAccountIds: Flow<Set<String>>
    get() = database.data
        .map { prefs -> prefs[PreferenceKeys.SYNC_STATE] ?: emptySet() }
        .distinctUntilChanged()

/** Replaces the stored hidden-accounts set with [transform] of it, in one edit. */
suspend fun AppRepository.updateHiddenAccounts(transform: (Set<String>) -> Set<String>) {
    database.edit { prefs ->
        prefs[PreferenceKeys.SYNC_STATE] = transform(prefs[PreferenceKeys.SYNC_STATE] ?: emptySet())
    }
}

/** Every change of the stored settings (preferences) of the signed-in session (not the value they hold at first). */
val ChatActions.settings: Flow<Preferences>
    get() = chatRepository.config.database.data.drop(1)

/** The account calls of the console API: one account, or the accounts of a workspace. */
class AccountRemote(private val accounts: AccountApi) {
    private val api: ConsoleApi get() = accounts.api

    /** GET accounts/{id}. */
    suspend fun get(accountId: String): Result<WaAccount> = runApiCall({ api.getAccount(accountId) }, true)

    /** GET accounts?workspaceId (every account the user sees when [workspaceId] is null). */
    suspend fun list(workspaceId: String?): Result<List<WaAccount>> =
        runApiCall({ api.listAccounts(workspaceId) }, true)
}

/** The holder's account calls; see [AccountRemote]. */
val AccountRepositoryHolder.remote: AccountRemote
    get() = AccountRemote(accountRepository)

/** Runs [call] inside the signed-in session and wraps its body; see [app.dispatch2.safeApiCall]. */
internal suspend fun <T> runApiCall(call: suspend () -> Response<T>, sessionBound: Boolean): Result<T> =
    app.dispatch2.safeApiCall(call, sessionBound)

/** As [runApiCall], with a successful body passed through [map] before it is wrapped. */
internal suspend fun <T, R> runMappedApiCall(
    call: suspend () -> Response<T>,
    sessionBound: Boolean,
    map: (T) -> R,
): Result<R> = app.dispatch2.safeApiCall(call, sessionBound, map)

/**
 * [ChatAccountViewModel.handleResult] under the parameter names the settings toggles use:
 * [prompt] is the key an error event carries, [category] the banner key an error goes to.
 */
internal suspend fun <T> ChatAccountViewModel.handleResult(
    result: Result<T>,
    prompt: String,
    category: String?,
    onSuccess: suspend (T) -> Unit,
) = handleResult(result, prompt, category, onSuccess)

/** POST accounts/{id}/reconnect; [force] restarts the session even while it is connected. */
suspend fun TaggedWrapper.reconnect(accountId: String, force: Boolean): Result<OkResponse> {
    val accounts = target as AccountApi
    return runApiCall({ accounts.api.reconnectAccount(accountId, if (force) 1 else null, emptyMap()) }, true)
}

/**
 * Turns the account's command endpoint on or off (POST accounts/{id}/command), keeping its url and
 * events, and gives back the account as loaded afterwards. The server keeps the secret when none
 * is sent. [updatedAt] and [legacy] only tell the caller's fields apart; the request is the same.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
suspend fun TaggedWrapper.updateCommand(
    accountId: String,
    enabled: Boolean,
    updatedAt: String?,
    legacy: Boolean,
): Result<WaAccount> {
    val api = (target as AccountApi).api
    val current = runApiCall({ api.getAccountCommand(accountId) }, true)
    if (current !is Success) return current as Result<WaAccount>
    val config = current.value
    val request = SinkRequest(config?.url.orEmpty(), enabled, config?.events, null)
    val saved = runApiCall({ api.updateAccountCommand(accountId, request) }, true)
    if (saved !is Success) return saved as Result<WaAccount>
    return runApiCall({ api.getAccount(accountId) }, true)
}

/**
 * Turns the account's webhook on or off for [events] (POST accounts/{id}/webhook with the raw JSON
 * body), keeping its url, and gives back the account as loaded afterwards. [legacy] only tells the
 * caller's fields apart; the request is the same.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
suspend fun TaggedWrapper.updateWebhook(
    accountId: String,
    enabled: Boolean,
    events: List<String>,
    legacy: Boolean,
): Result<WaAccount> {
    val api = (target as AccountApi).api
    val current = runApiCall({ api.getAccountWebhook(accountId) }, true)
    if (current !is Success) return current as Result<WaAccount>
    val json = JSONObject()
        .put("url", current.value?.url.orEmpty())
        .put("enabled", enabled)
        .put("events", JSONArray(events))
    val body = json.toString().toRequestBody("application/json".toMediaType())
    val saved = runApiCall({ api.updateAccountWebhook(accountId, body) }, true)
    if (saved !is Success) return saved as Result<WaAccount>
    return runApiCall({ api.getAccount(accountId) }, true)
}

/** The sinks with [webhook] and [command] replaced; loaded and failed stay as they are. */
fun SinksState.copy(
    webhook: com.peltato.console.model.response.WaSinkConfig? = this.webhook,
    command: com.peltato.console.model.response.WaSinkConfig? = this.command,
): SinksState = SinksState(webhook, command, loaded, failed)
