/*
 * Loads one page of a workspace's events and merges it into the view model's eventsState.
 */
package app.workspace

import app.ui.base.Success
import kotlinx.coroutines.flow.update

internal class EventPageLoader(
    private val viewModel: WorkspaceViewModel,
    private val workspaceId: String,
    private val page: Int,
    private val startCursor: String,
    private val endCursor: String,
) {
    suspend operator fun invoke() {
        val result = viewModel.workspaceRepository.fetchEvents(workspaceId, page, startCursor, endCursor)
        // Results for a workspace that is no longer selected are dropped.
        if (workspaceId == viewModel.selectedWorkspaceId) {
            if (result is Success) {
                val events = result.value
                viewModel.eventsState.update {
                    // New items are appended to the ones already loaded, while accounts are
                    // replaced. The page becomes the requested page plus one, so loading page 2
                    // stores 3, and a null hasNext ends paging.
                    it.copy(
                        items = it.items + events.items,
                        accounts = events.accounts ?: emptyList(),
                        hasMore = events.hasNext == true,
                        page = page + 1,
                        loaded = true,
                        loading = false,
                        failed = false,
                    )
                }
            } else {
                // Items and page are kept, so the stored page still points at the one that failed.
                viewModel.eventsState.update { it.copy(loading = false, failed = true) }
            }
        }
    }
}
