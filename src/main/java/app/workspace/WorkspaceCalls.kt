package app.workspace

import app.account2.Utils
import app.api.ConsoleApi
import app.auth.ChatHolder
import app.avatar.BannerLevel
import app.avatar.PageNotice
import app.avatar.ResourceText
import app.support2.AccountRepositoryHolder
import app.support2.WorkspaceLoader
import app.support2.WorkspaceRemover
import app.ui.base.BaseViewModel
import app.ui.base.Result
import app.ui.base.Success
import com.peltato.console.R
import com.peltato.console.model.request.ChatIdRequest
import com.peltato.console.model.request.InviteCodeRequest
import com.peltato.console.model.request.NameRequest
import com.peltato.console.model.request.RoleRequest
import com.peltato.console.model.request.UserIdsRequest
import com.peltato.console.model.request.WorkspaceCommandRequest
import com.peltato.console.model.request.WorkspaceWebhookRequest
import com.peltato.console.model.response.CrmPanelTestResult
import com.peltato.console.model.response.EndpointTestResult
import com.peltato.console.model.response.OkWorkspaceWebhook
import com.peltato.console.model.response.WorkspaceAccount
import com.peltato.console.model.response.WorkspaceEvent
import com.peltato.console.model.response.WorkspaceEventPage
import com.peltato.console.model.response.WorkspaceInvite
import com.peltato.console.model.response.WorkspaceMember
import com.peltato.console.model.response.WorkspaceSummary
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The workspace calls of the settings view model's repositories (WorkspaceLoader,
 * WorkspaceRemover and AccountRepositoryHolder, see app/support2/WorkspaceRepositoryNames.kt),
 * each one console API endpoint (jobs.md, workspace endpoints) run through Utils, so every call
 * answers with the project's Result: Success with the body, ApiFailure or ExceptionFailure.
 */

/** Rows of one page of the activity feed. */
private const val EVENT_PAGE_SIZE = 20

/** The console API behind the workspace holder. */
val WorkspaceLoader.api: ConsoleApi
    get() = workspaceRepository.api

private val WorkspaceRemover.api: ConsoleApi
    get() = workspaceRepository.api

/** A failure of one call as the failure of another: failures carry no value. */
@Suppress("UNCHECKED_CAST")
private fun <T> Result<*>.asFailure(): Result<T> = this as Result<T>

/** GET workspaces, the one with [id]; a workspace the user no longer belongs to is null. */
private suspend fun ChatHolder.loadWorkspace(id: String): Result<WorkspaceSummary?> =
    Utils.executeMappedRequest({ api.listWorkspaces() }, true) { list -> list.firstOrNull { it.id == id } }

/** GET workspaces, the one with [id] (null when the user is no longer in it). */
suspend fun WorkspaceLoader.loadWorkspace(id: String): Result<WorkspaceSummary?> =
    workspaceRepository.loadWorkspace(id)

/** The workspace's settings as the server holds them now: its summary from GET workspaces. */
suspend fun WorkspaceLoader.load(id: String): Result<WorkspaceSummary?> = loadWorkspace(id)

/** GET workspaces/{id}/members. */
suspend fun WorkspaceLoader.listMembers(id: String): Result<List<WorkspaceMember>> =
    Utils.executeRequest({ api.listWorkspaceMembers(id) }, true)

/** The members list, as [listMembers]. */
suspend fun WorkspaceLoader.members(id: String): Result<List<WorkspaceMember>> = listMembers(id)

/** GET workspaces/{id}/invite. */
suspend fun WorkspaceLoader.fetchInvite(id: String): Result<WorkspaceInvite> =
    Utils.executeRequest({ api.getWorkspaceInvite(id) }, true)

/** POST workspaces/{id}/invite/rotate: the new code and its expiry. */
suspend fun WorkspaceLoader.rotateInvite(id: String): Result<WorkspaceInvite> =
    Utils.executeMappedRequest({ api.rotateWorkspaceInvite(id) }, true) { WorkspaceInvite(it.inviteCode, it.inviteExpiresAt) }

/** POST workspaces/{id}/invite/rotate, as [WorkspaceLoader.rotateInvite]. */
suspend fun WorkspaceRemover.rotateInvite(id: String): Result<WorkspaceInvite> =
    Utils.executeMappedRequest({ api.rotateWorkspaceInvite(id) }, true) { WorkspaceInvite(it.inviteCode, it.inviteExpiresAt) }

/** GET workspaces/{id}/invite as a list (empty when the workspace has no code). */
suspend fun WorkspaceRemover.invites(id: String): Result<List<WorkspaceInvite>> =
    Utils.executeMappedRequest({ api.getWorkspaceInvite(id) }, true) { invite ->
        if (invite.inviteCode.isNullOrEmpty()) emptyList() else listOf(invite)
    }

/** POST workspaces/join with the invite [code]: the workspace joined. */
suspend fun WorkspaceRemover.joinWorkspace(code: String): Result<WorkspaceSummary> =
    Utils.executeRequest({ api.joinWorkspace(InviteCodeRequest(code)) }, true)

/** POST workspaces: a new workspace named [name]. */
suspend fun WorkspaceLoader.createWorkspace(name: String): Result<WorkspaceSummary> =
    Utils.executeRequest({ api.createWorkspace(NameRequest(name)) }, true)

/** GET workspaces/{id}/accounts with each account's assigned members. */
suspend fun WorkspaceLoader.accounts(id: String): Result<List<WorkspaceAccount>> =
    Utils.executeRequest({ api.listWorkspaceAccounts(id) }, true)

/** GET workspaces/{id}/accounts, through the session's account API. */
suspend fun AccountRepositoryHolder.accounts(id: String): Result<List<WorkspaceAccount>> =
    Utils.executeRequest({ accountRepository.api.listWorkspaceAccounts(id) }, true)

/** POST workspaces/{id}/command/test (workspace-wide, no chat). */
suspend fun WorkspaceLoader.testCommand(id: String): Result<EndpointTestResult> =
    Utils.executeRequest({ api.testWorkspaceCommand(id, ChatIdRequest(null)) }, true)

/** POST workspaces/{id}/webhook/test. */
suspend fun WorkspaceLoader.testWebhook(id: String): Result<EndpointTestResult> =
    Utils.executeRequest({ api.testWorkspaceWebhook(id) }, true)

/** POST workspaces/{id}/crm-panel-test (workspace-wide, no chat). */
suspend fun WorkspaceLoader.testCrm(id: String): Result<CrmPanelTestResult> =
    Utils.executeRequest({ api.testCrmPanel(id, ChatIdRequest(null)) }, true)

/**
 * PATCH workspaces/{id}/webhook with [url] (blank removes it), the [eventTypes] it receives and
 * whether it is on; then, once saved, POST workspaces/{id}/webhook/test, whose answer is the
 * result.
 */
suspend fun WorkspaceLoader.saveWebhook(
    id: String,
    url: String?,
    eventTypes: List<String>?,
    enabled: Boolean,
): Result<EndpointTestResult> {
    val target = url?.trim().orEmpty()
    val saved = Utils.executeRequest({ api.updateWorkspaceWebhook(id, WorkspaceWebhookRequest(target, eventTypes, enabled)) }, true)
    if (saved !is Success) return saved.asFailure()
    return testWebhook(id)
}

/** PATCH workspaces/{id}/webhook turning the webhook at [url] on or off, its events kept. */
suspend fun WorkspaceLoader.setWebhookEnabled(
    id: String,
    url: String?,
    eventTypes: List<String>?,
    enabled: Boolean,
): Result<OkWorkspaceWebhook> =
    Utils.executeRequest({ api.updateWorkspaceWebhook(id, WorkspaceWebhookRequest(url.orEmpty(), eventTypes, enabled)) }, true)

/**
 * PATCH workspaces/{id}/command with [url] (blank removes it), its [secret] (null keeps none)
 * and whether it is on; then, once saved, POST workspaces/{id}/command/test, whose answer is the
 * result.
 */
suspend fun WorkspaceLoader.saveCommand(
    id: String,
    url: String?,
    secret: String?,
    enabled: Boolean,
): Result<EndpointTestResult> {
    val target = url?.trim().orEmpty()
    val saved = Utils.executeRequest({ api.updateWorkspaceCommand(id, WorkspaceCommandRequest(target, secret, enabled)) }, true)
    if (saved !is Success) return saved.asFailure()
    return testCommand(id)
}

/** PATCH workspaces/{id}/command turning the command endpoint at [url] on or off. */
suspend fun WorkspaceLoader.setCommandEnabled(id: String, url: String?, enabled: Boolean) =
    Utils.executeRequest({ api.updateWorkspaceCommand(id, WorkspaceCommandRequest(url.orEmpty(), null, enabled)) }, true)

/**
 * GET workspaces/{id}/events: one page of the activity feed, filtered by event [type] and
 * [accountId] (blank or null means all).
 */
suspend fun WorkspaceLoader.fetchEvents(id: String, page: Int, type: String?, accountId: String?): Result<WorkspaceEventPage> =
    Utils.executeRequest({
        api.listWorkspaceEvents(id, page, EVENT_PAGE_SIZE, type?.ifBlank { null }, accountId?.ifBlank { null })
    }, true)

/**
 * The events the workspace webhook is sent, one page at a time (GET workspaces/{id}/events); the
 * webhook's url and secret are not part of the request.
 */
suspend fun WorkspaceLoader.webhookDeliveries(
    id: String,
    page: Int,
    @Suppress("UNUSED_PARAMETER") url: String?,
    @Suppress("UNUSED_PARAMETER") secret: String?,
): Result<List<WorkspaceEvent>> =
    Utils.executeMappedRequest({ api.listWorkspaceEvents(id, page, EVENT_PAGE_SIZE, null, null) }, true) { it.items }

/** PATCH workspaces/{id}/webhook with [url], the [events] it receives and whether it is on. */
suspend fun ConsoleApi.updateWebhook(workspaceId: String, url: String, events: List<String>?, enabled: Boolean) =
    updateWorkspaceWebhook(workspaceId, WorkspaceWebhookRequest(url, events, enabled))

/**
 * One member call of a workspace, picked by [kind]: 6 sets the members who see account
 * [targetId] to [value] (PUT workspaces/{id}/accounts/{accountId}/assignees), 7 gives member
 * [targetId] the role [value] (PATCH workspaces/{id}/members/{userId}) and any other kind removes
 * member [targetId] (DELETE workspaces/{id}/members/{userId}).
 */
class MemberRequest(
    private val workspaces: ChatHolder,
    private val workspaceId: String,
    private val targetId: String,
    private val value: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        6 -> {
            @Suppress("UNCHECKED_CAST")
            val userIds = (value as List<String>)
            workspaces.api.setAccountAssignees(workspaceId, targetId, UserIdsRequest(userIds))
        }
        7 -> workspaces.api.updateMemberRole(workspaceId, targetId, RoleRequest(value as String))
        else -> workspaces.api.removeWorkspaceMember(workspaceId, targetId)
    }
}

/** [MemberRequest] in the form without a completion slot. */
class MemberRequestRunner(
    private val workspaces: ChatHolder,
    private val workspaceId: String,
    private val targetId: String,
    private val value: Any?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = MemberRequest(workspaces, workspaceId, targetId, value, null, kind)()
}

/**
 * What follows a saved workspace text setting, picked by [kind]: 0 a new name, 1 a new CRM panel
 * URL ([value], blank turns the panel off). The shown workspace is patched, the page gets a
 * success banner and the edit page is told it is done.
 */
class OutboundLogState(
    private val kind: Int,
    private val viewModel: WorkspaceSettingsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val workspaceId: String,
    private val value: String,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                viewModel.emitEvent(WorkspacePatch(workspaceId, true, FieldUpdateLambda(value, 0)))
                viewModel.postResult("rename", PageNotice(BannerLevel.SUCCESS, ResourceText(R.string.saved)))
                viewModel.emitEvent(DoneState("rename"))
            }
            else -> {
                val url = value.ifEmpty { null }
                viewModel.emitEvent(WorkspacePatch(workspaceId, true) { summary: Any? ->
                    (summary as WorkspaceSummary).copy(crmPanelUrl = url)
                })
                // An empty value means the panel was turned off, which has its own message.
                val message = if (value.isEmpty()) R.string.ws_crm_turned_off else R.string.saved
                viewModel.postResult("crm", PageNotice(BannerLevel.SUCCESS, ResourceText(message)))
                viewModel.emitEvent(DoneState("crm"))
            }
        }
    }
}

/**
 * Passes a failed [result] on as BaseViewModel.handleResult does (an exception is reported, an
 * API error shown); a success runs [onSuccess].
 */
fun BaseViewModel.reportFailure(
    result: Result<*>,
    onException: (() -> Unit)?,
    onApiError: ((Int, String) -> Unit)?,
    onSuccess: (Any?) -> Unit,
): Any? = handleResult(result, onException, onApiError, onSuccess)

/*
 * The two other forms the merged jobs call WorkspaceSettingsViewModel.handleResult in. They are
 * extensions, not members, so that a positional call always reaches the member, and only these
 * named forms (result/action/slice/continuation; op/itemId) come here.
 */

/**
 * handleResult with a Java continuation (a suspend lambda taking the value) run on success; a
 * failure is shown under [slice] when given, else sent as an error event under [action].
 */
suspend fun <T> WorkspaceSettingsViewModel.handleResult(
    result: Result<T>,
    action: String,
    slice: String?,
    continuation: Function2<T, Continuation<Unit>, Any?>,
) {
    handleResult(result, action, slice) { value: T ->
        suspendCoroutineUninterceptedOrReturn<Unit> { c -> continuation.invoke(value, c) }
    }
}

/**
 * handleResult for a member operation: [onSuccess] gets the view model; a failure is shown under
 * [itemId] when given, else sent as an error event under [op].
 */
suspend fun WorkspaceSettingsViewModel.handleResult(
    result: Result<*>,
    op: String,
    itemId: String?,
    onSuccess: (WorkspaceSettingsViewModel) -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    handleResult(result as Result<Any?>, op, itemId) { _: Any? -> onSuccess(this) }
}
