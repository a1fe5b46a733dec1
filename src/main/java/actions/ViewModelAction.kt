package actions

import app.account2.ChatAccountViewModel
import app.account2.Utils
import app.chatdetails.ChatDetailsViewModel
import app.ui.base.Result
import app.ui.base.Success
import com.peltato.console.model.request.ContactNameRequest
import com.peltato.console.model.request.LabelRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update

/**
 * The rename actions the detail pages run under their pending keys; [kind] picks the action.
 * Kind 11 (chat details, key "member_name") saves the address-book name of a group member, so
 * the member shows under it everywhere. Kind 0 (account detail, key "rename") renames the open
 * chat account. Both return the call's result, which the view model's action runner reports.
 */
class ViewModelAction private constructor(
    private val kind: Int,
    private val viewModel: Any,
    private val first: String,
    private val second: String?,
) : suspend () -> Result<*> {

    /** Kind 0: renames the account [ChatAccountViewModel.currentAccountId] to [label]. */
    constructor(viewModel: ChatAccountViewModel, label: String, completion: Continuation<*>?) :
        this(0, viewModel, label, null)

    /** Saves [name] as the address-book name of [contactKey] (a canonical phone or WhatsApp id). */
    constructor(
        viewModel: ChatDetailsViewModel,
        contactKey: String,
        name: String,
        completion: Continuation<*>?,
        kind: Int,
    ) : this(kind, viewModel, contactKey, name)

    override suspend fun invoke(): Result<*> = when (kind) {
        11 -> saveContactName(viewModel as ChatDetailsViewModel)
        else -> renameAccount(viewModel as ChatAccountViewModel)
    }

    /** PUT contact-names/{key}; a blank name clears the stored one. */
    private suspend fun saveContactName(vm: ChatDetailsViewModel): Result<*> {
        val key = first
        val name = second?.trim()?.takeIf { it.isNotEmpty() }
        // The chat account's workspace wins over the page's; the name is kept per workspace.
        val workspaceId = vm.currentAccount()?.workspaceId ?: vm.workspace?.id
        val api = vm.chatActions.chatRepository.apiService
        val result = Utils.safeApiCall({ api.updateContactName(key, ContactNameRequest(name, workspaceId)) }, true)
        if (result is Success) {
            vm.contactNamesState.update { names -> if (name == null) names - key else names + (key to name) }
        }
        return result
    }

    /** POST accounts/{id}/label; on success the shown account takes the label the server kept. */
    private suspend fun renameAccount(vm: ChatAccountViewModel): Result<*> {
        val accountId = vm.currentAccountId
        val label = first
        val api = vm.accountRepo.accountRepository.api
        val result = Utils.safeApiCall({ api.updateAccountLabel(accountId, LabelRequest(label)) }, true)
        vm.handleResult(result, "rename", null) { ok ->
            val account = vm.accountFlow.value
            // A reply for an account that is no longer open changes nothing.
            if (account != null && account.id == accountId) {
                vm.onAccountLoaded(account.copy(rawLabel = ok?.label ?: label))
            }
        }
        return result
    }
}
