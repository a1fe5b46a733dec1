/*
 * Holds a chat's message history as a StateFlow and pages it from the repository. reload cancels
 * any running load, resets to a loading state and launches delayedLoad, which calls loadMessages
 * with no cursor. search and selectFilter change the query or filter and then reload. loadMessages
 * appends a page when it is given a cursor and replaces the list otherwise.
 */
package app.chatdetails

import androidx.lifecycle.viewModelScope
import app.support2.ChatActions
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Success
import com.peltato.console.R
import com.peltato.console.model.ui.ChatMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.IOException

class MessagesViewModel(private val repository:ChatActions): RoomAccess() {
    val state = MutableStateFlow(HistoryState())
    val stateFlow: StateFlow<HistoryState> = state.asStateFlow()

    var chatId: String? = null
    var searchMode: Boolean = false
    private var query: String = ""
    var filter: HubNoChange = HubNoChange.ALL
    var loadJob: Job? = null

    /**
     * Does nothing without a chatId. Search mode ignores the query and the filter; otherwise a
     * blank query is sent as null.
     */
    internal suspend fun loadMessages(cursor: String?){
        val chatId = chatId ?:return
        val result = if (searchMode) {
            networkSuspendCallBg({
                repository.chatRepository.searchMessages(chatId, cursor)
            }, true)
        } else {
            val queryOption = query.takeIf { it.isNotEmpty() }
            networkSuspendCallBg({
                repository.chatRepository.fetchMessages(
                    chatId, cursor, queryOption, filter.types
                )
            }, true)
        }

        val inputs = state.value
        val newState = when(result) {
            is Success -> {
                var existingItems: List<ChatMessage> = emptyList()
                // A null cursor means the first page, so earlier items are discarded; for example,
                // 20 loaded items plus a 10-item page fetched with a cursor give 30.
                if (cursor != null) {
                    existingItems = inputs.items
                }

                val resultItems = result.data.items

                // Only the new page is sorted, by ord, then timestamp, then id; items already
                // shown keep their order ahead of it.
                val incoming = resultItems
                    .map {  ChatMessage.from(it) }
                    .sortedWith(compareBy({ it.sortKeyByOrdMs() }, { it.sortKeyByTsMs() }, { it.sortKeyById() }))

                HistoryState(items = existingItems + incoming, nextCursor = result.data.nextCursor)
            }
            is ApiFailure -> {
                val error: UiMessage = result.message.trim()
                    .takeIf { it.isNotEmpty() }
                    ?.let(::ErrorText)
                    ?: ErrorResource(R.string.unexpected_error)

                // showError runs in its own coroutine; the state keeps its existing items and ends
                // with loading false.
                viewModelScope.launch {
                    showError(error)
                }
                inputs.copy(loading = false)
            }
            is ExceptionFailure -> {
                // IO failures get a network-error text; other exceptions go to handleResult.
                if (result.cause is IOException) {
                    val error = ErrorResource(R.string.network_error)

                    viewModelScope.launch {
                        showError(error)
                    }
                } else {
                    handleResult(result)
                }
                inputs.copy(loading = false)
            }
            else -> inputs.copy(loading = false)
        }
        state.value = newState
    }

    fun reload(forceLoading: Boolean) {
        loadJob?.cancel()
        // The list is cleared right away, so a stale page never shows while the new one loads.
        state.value = HistoryState(loading = true)
        loadJob = viewModelScope.launch {
            delayedLoad(forceLoading)
        }
    }

    /** Searches the history for [text] (blank: every message), from the first page. */
    fun search(text: String) {
        if (text == query) return
        query = text
        reload(true)
    }

    /** Shows only messages of [selected]'s types, from the first page. */
    fun selectFilter(selected: HubNoChange) {
        if (selected == filter) return
        filter = selected
        reload(false)
    }
}
