/*
 * Saves a command or webhook setting, either for a workspace or for a chat account, by sending one
 * request and then updating state and notices from the result. The two workspace functions take
 * the view model as an argument and publish the saved value through an UpdateWorkspace event. The
 * two ChatAccountViewModel extensions write the value straight into toggleStateFlow instead. Each
 * function tags its notices with the key "command" or "webhook", and a flag picks the reporting
 * style: a success notice plus SavedNavigate, or a quieter path. Most failure paths end in a
 * reload, but the workspace wizard path only shows the error.
 */
package app.workspace

import app.account2.ChatAccountViewModel
import app.account2.executeMappedRequest
import app.account2.executeRequest
import app.ui.base.Result
import app.ui.base.Success
import app.ui.notice.NoticeKind
import app.avatar.PageNotice
import app.avatar.ResourceText
import com.peltato.console.R
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import app.account2.copy
import app.auth.AccountApi

object WorkspaceSettingsViewModel_Job {

    suspend fun saveWebhookCommand(vm: WorkspaceSettingsViewModel,
        workspaceId: String, command: String, webhookUrl: String?, active: Boolean, fromWizard: Boolean) {
        val api = vm.workspaceRepository.api
        val trimmed = command.trim()
        // An empty URL is sent as null. A blank but non-empty value such as " " is passed on
        // unchanged, because only isNotEmpty is tested.
        val secret = webhookUrl?.takeIf(String::isNotEmpty)
        // The mapper takes the response's command field, so on Success r.value is the saved
        // command, which the UpdateWorkspace copy below stores.
        when (val r = executeMappedRequest({ api.updateCommand(workspaceId, trimmed, secret, active) }, true) { it.command }) {
            is Success -> {
                vm.emitEvent(
                    WorkspaceSettingsViewModel.Event.UpdateWorkspace(workspaceId, true) { it.copy(command = r.value) }
                )
                if (fromWizard) {
                    // The message is chosen from the untrimmed command, but isBlank gives the same
                    // answer as testing the trimmed value for emptiness, so "  " is reported as a
                    // removal.
                    vm.postResult("command", PageNotice(NoticeKind.SUCCESS, ResourceText(if (command.isBlank()) R.string.ws_command_removed else R.string.saved)))
                    vm.emitEvent(WorkspaceSettingsViewModel.Event.SavedNavigate("command"))
                } else {
                    // Outside the wizard no success notice is shown, and any earlier notice under
                    // this key is cleared.
                    vm.clearNotice("command")
                }
            }
            else -> {
                if (fromWizard) {
                    vm.showError("command", r)
                } else {
                    // Outside the wizard the error is attached to the "command" key, and a Reload
                    // event follows.
                    vm.setError("command", r, null)
                    vm.emitEvent(WorkspaceSettingsViewModel.Event.Reload)
                }
            }
        }
    }

    suspend fun saveWorkspaceWebhook(vm: WorkspaceSettingsViewModel,
        workspaceId: String, url: String, events: List<String>?, active: Boolean, fromWizard: Boolean) {
        val api = vm.workspaceRepository.api
        val trimmed = url.trim()
        // Only url is trimmed; events is passed as given. The response's webhook field becomes
        // r.value.
        when (val r = executeMappedRequest({ api.updateWebhook(workspaceId, trimmed, events, active) }, true) { it.webhook }) {
            is Success -> {
                vm.emitEvent(
                    WorkspaceSettingsViewModel.Event.UpdateWorkspace(workspaceId, true) { it.copy(webhook = r.value) }
                )
                if (fromWizard) {
                    vm.postResult("webhook", PageNotice(NoticeKind.SUCCESS, ResourceText(if (url.isBlank()) R.string.ws_webhook_removed else R.string.saved)))
                    vm.emitEvent(WorkspaceSettingsViewModel.Event.SavedNavigate("webhook"))
                } else {
                    vm.clearNotice("webhook")
                }
            }
            else -> {
                if (fromWizard) {
                    vm.showError("webhook", r)
                } else {
                    vm.setError("webhook", r, null)
                    vm.emitEvent(WorkspaceSettingsViewModel.Event.Reload)
                }
            }
        }
    }

    suspend fun ChatAccountViewModel.saveChatAccountWebhook(
        integrationId: String,
        enabled: Boolean, url: String?, notify: Boolean, successMsg: String
    ) {
        // The cast throws ClassCastException if repo.api is not an AccountApi.
        val api = (repo.api as AccountApi).api
        val accountId = currentAccountId
        val secret = url?.takeIf(String::isNotEmpty)
        // currentAccountId is read once before the request, so the call targets the account that
        // was current when it started.
        when (val r = executeRequest({ api.updateCommand(accountId, integrationId, enabled, secret) }, true)) {
            is Success -> {
                // On success the returned value replaces only the command field;
                // MutableStateFlow.update applies the change atomically.
                toggleStateFlow.update { it.copy(command = r.value) }
                if (notify) {
                    setError("command", PageNotice(NoticeKind.SUCCESS, ResourceText(if (integrationId.isBlank()) R.string.acct_endpoint_removed else R.string.saved)))
                    emitEvent(ChatAccountViewModel.Event.SavedNavigate("command"))
                }
            }
            else -> {
                // toErrorState may return null, and then no message is shown at all, although
                // reload() below still runs on every failure. With notify set, the error goes out
                // as an Error event carrying successMsg; otherwise it becomes a DANGER notice
                // under "command".
                toErrorState(r)?.let { reason ->
                    if (notify) emitEvent(ChatAccountViewModel.Event.Error(successMsg, reason))
                    else    setError("command", PageNotice(NoticeKind.DANGER, reason))
                }
                reload()
            }
        }
    }

    suspend fun ChatAccountViewModel.saveWebhookEndpoint(
        successMsg: String, url: String,
        enabled: Boolean, events: List<String>?, notify: Boolean
    ) {
        val accountId = currentAccountId
        val api = (repo.api as AccountApi).api
        // With events = ["push","ping"] and enabled = true, the body is
        // {"url":…,"enabled":true,"events":["push","ping"]}. A null list gives "events":null
        // rather than leaving the key out. Unlike the workspace variant, url is sent untrimmed.
        val body = JSONObject()
            .put("url", url).put("enabled", enabled)
            .put("events", events?.let(::JSONArray) ?: JSONObject.NULL)
            .toString()
        val requestBody = body.toRequestBody("application/json".toMediaType())
        when (val r = executeRequest({ api.updateWebhook(accountId, requestBody) }, true)) {
            is Success -> {
                toggleStateFlow.update { it.copy(webhook = r.value) }
                if (notify) {
                    // A blank url selects the removal text, so saving an empty url is reported as
                    // removing the endpoint.
                    setError("webhook", PageNotice(NoticeKind.SUCCESS, ResourceText(if (url.isBlank()) R.string.acct_endpoint_removed else R.string.saved)))
                    emitEvent(ChatAccountViewModel.Event.SavedNavigate("webhook"))
                }
            }
            else -> {
                toErrorState(r)?.let { reason ->
                    if (notify) emitEvent(ChatAccountViewModel.Event.Error(successMsg, reason))
                    else    setError("webhook", PageNotice(NoticeKind.DANGER, reason))
                }
                // Runs after every failure, whether or not notify is set.
                reload()
            }
        }
    }

}
