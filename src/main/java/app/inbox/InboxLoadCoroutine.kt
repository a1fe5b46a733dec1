/*
 * Runs one long-lived inbox task chosen by kind, for the view model. Kinds 0 to 4, 6 and 7 collect
 * a view-model flow into a handler; kind 5 only restores a snapshot, and any other kind waits and
 * then searches. A collect call suspends for as long as its flow keeps emitting.
 */
package app.inbox

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop

class InboxLoadCoroutine(
    private val kind: Int,
    private val viewModel: InboxViewModel
) {
    suspend fun run() {
        when (kind) {
            // The number given to each handler is not the kind; for example, kind 2 passes 1 and
            // kind 6 passes 5.
            0 -> viewModel.conversationsState.collect(InboxStateCollector(viewModel, 0))

            1 -> viewModel.realtimeHub.events.collect(InboxUpdateAdapter(viewModel, 2))

            2 -> viewModel.lidResolver.resolutions.collect(InboxStateCollector(viewModel, 1))

            3 -> viewModel.countsState.collect(InboxStateCollector(viewModel, 3))

            4 -> viewModel.chatsUnreadBadge.updates.collect(InboxStateCollector(viewModel, 4))

            5 -> viewModel.restoreSnapshot()

            6 -> {
                val flow = viewModel.snapshotCache.flow
                // The first emission is skipped; only later changes reach the collector.
                flow.drop(1).collect(InboxStateCollector(viewModel, 5))
            }

            7 -> viewModel.preferencesRepository.observe().collect(InboxStateCollector(viewModel, 6))

            else -> {
                // delay is cancellable, so cancelling this coroutine within 300 ms means runSearch
                // never runs.
                delay(300)
                viewModel.runSearch()
            }
        }
    }
}
