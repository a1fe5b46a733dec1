/*
 * Loads the inbox for a scope, up to 50 pages, and merges the result through ChatsPageMerger with
 * force as its mergeUnread flag. Counts are refreshed concurrently. When the view is unfiltered
 * and covers all accounts, a successful load is saved as a snapshot. A failed load with nothing
 * shown restores that snapshot instead. The loading flag is cleared at the end.
 */
package app.inbox

import com.peltato.console.model.ui.InboxFilter
import com.peltato.console.model.ui.InboxScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoadInboxLambda(
    private val viewModel: InboxViewModel,
    private val scope: InboxScope,
    private val force: Boolean,
) {
    suspend fun CoroutineScope.invoke() {
        val currentSnapshotSavedAtState = viewModel.snapshotSavedAtState
        val unreadOnlyState = viewModel.unreadOnlyState
        val filterState = viewModel.filterState
        val conversationsState = viewModel.conversationsState
        val workspaceId = scope.workspaceId

        // Launched in the receiver scope and not awaited, so counts refresh alongside the fetch.
        launch { viewModel.refreshCounts() }
        // True only with the ALL filter, no selected accounts, unread-only off and a scope without
        // account ids; only then is the snapshot read or written.
        val allAccounts =
            filterState.value == InboxFilter.ALL &&
                viewModel.selectedAccountIdsState.value.isEmpty() &&
                !unreadOnlyState.value &&
                viewModel.currentScope().accountIds == null

        val result =
            viewModel
                .chatRepository
                .fetchFilteredChats(
                    accountIds = scope,
                    filter = filterState.value,
                    limit = null,
                    maxPages = 50,
                    unreadOnly = unreadOnlyState.value,
                )

        // Failure and clear-failure actions are passed with the fixed codes 1 and 2.
        val page =
            viewModel.handleResult(
                result = result,
                onFailure = InboxFlagAction(viewModel, 1),
                clearFailure = InboxSignalAction(viewModel, 2),
                onSuccess = ChatsPageMerger(viewModel, force),
            )

        if (page != null) {
            val currentTime = System.currentTimeMillis()
            currentSnapshotSavedAtState.value = currentTime
            if (allAccounts) {
                viewModel.snapshotCache.saveSnapshot(
                    workspaceId,
                    conversationsState.value,
                    currentTime,
                )
            }
        } else if (allAccounts && conversationsState.value.isEmpty()) {
            // Fall back to the cached snapshot when the fetch failed and nothing is shown yet
            val snapshot = viewModel.snapshotCache.loadSnapshot(workspaceId)
            // Re-checks emptiness so the snapshot never replaces conversations that appeared after
            // the first check.
            if (snapshot != null && conversationsState.value.isEmpty()) {
                conversationsState.value = snapshot.conversations
                currentSnapshotSavedAtState.value = snapshot.savedAtMs
            }
        }

        // Reached on success and failure alike.
        viewModel.loadingState4.value = false
    }
}
