package app.workspace

import app.auth.ChatHolder
import app.chats.AddressBookViewModel
import kotlin.coroutines.Continuation

/** The workspace calls the merged action jobs reach through the view model: [repository]. */
class WorkspaceUseCases(val repository: ChatHolder)

/**
 * What follows a successful action, picked by [kind]: 7 an address-book name was saved, so the
 * address book ([owner], an AddressBookViewModel) loads again from its first page; 0 (and any
 * other) the user left the workspace ([owner], the WorkspaceSettingsViewModel), so the page is
 * told "leave" is done and the session loads its workspaces again (another becomes current).
 */
class ResultHandler(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val owner: Any,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        when (kind) {
            7 -> (owner as AddressBookViewModel).refresh(true)
            else -> {
                val viewModel = owner as WorkspaceSettingsViewModel
                viewModel.clearResult("hub")
                viewModel.emitEvent(DoneState("leave"))
                // The session takes its workspace list again: the one left is gone from it.
                viewModel.emitEvent(RefreshAction)
            }
        }
    }
}
