/*
 * Hides or shows the selected account in the inbox by editing the preferences store's set of
 * hidden account ids, and sends a conversation's archive flag to the server.
 */
package app.account2

import app.inbox.InboxViewModel
import app.network.apiCall
import app.ui.base.Success
import app.avatar.BannerLevel
import app.avatar.PageNotice
import app.avatar.ResourceText
import com.peltato.console.R
import com.peltato.console.model.ui.Conversation
import kotlinx.coroutines.withContext

internal suspend fun ChatAccountViewModel.accountAction(show: Boolean, workspaceId: String?, currentAccountId: String) {
    val hubRepo = hubRepo
    if (show) {
        withContext(hubRepo.store.dispatcher) {
            hubRepo.store.updateHiddenAccounts { hiddenIds -> hiddenIds - currentAccountId }
        }
        return
    }

    // Null when listing fails, and the check below then counts another account as visible, so
    // hiding goes ahead.
    val allAccountIds =
        accountRepo.remote
            .list(workspaceId)
            .let { it as? Success }
            ?.data
            ?.map { it.id }

    // Hiding is refused when no other account would stay visible in the inbox.
    val currentHiddenAccountIds = inboxArchivedIdsFlow.value
    // Example: accounts a and b with b already hidden; hiding a finds no other visible account, so
    // the warning shows instead.
    val hasAnotherVisibleAccount =
        allAccountIds?.any { accountId ->
            accountId != currentAccountId && accountId !in currentHiddenAccountIds
        } ?: true
    if (!hasAnotherVisibleAccount) {
        setError("hub", PageNotice(BannerLevel.WARNING, ResourceText(R.string.acct_last_in_inbox)))
        bumpPending()
        return
    }

    // The store edit runs on the store's own dispatcher, as in the show branch.
    withContext(hubRepo.store.dispatcher) {
        hubRepo.store.updateHiddenAccounts { hiddenIds -> hiddenIds + currentAccountId }
    }
}

internal suspend fun InboxViewModel.conversationAction(conversation: Conversation, archive: Boolean) {
    val api = chatActionsRepository.api
    val result = apiCall({ api.archiveConversation(conversation.id, archive) }, true) { }
    val targetId = conversation.id
    // Only a call that does not succeed reaches the error shown here.
    if (result !is Success) {
        updateConversation(targetId, true) { chat -> chat.copy(archived = archive) }
        showError(result)
    }
}
