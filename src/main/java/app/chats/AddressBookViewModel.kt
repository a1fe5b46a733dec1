package app.chats

import androidx.lifecycle.viewModelScope
import app.chats.factory.ContactsState
import app.chats.factory.copyLoading
import app.account2.Utils
import app.avatar.SendViewModel
import app.chatdetails.DelayedAction
import app.repository.SearchPageQueryHandler
import app.support2.AccountRepositoryHolder
import app.support2.ChatResolver
import app.ui.base.Success
import kotlin.collections.plus
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaAddressBookPage
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddressBookViewModel(
    private val repository: ChatResolver,
    private val options: AccountRepositoryHolder
) : SendViewModel() {

    private val pageState = MutableStateFlow(ContactsState())
    val pageFlow: StateFlow<ContactsState> = pageState.asStateFlow()

    /**
     * Buffered, so sends are queued until pageReceiver is collected; each event reaches only one
     * collector.
     */
    val pageChannel = Channel<Any>(Channel.BUFFERED)

    val pageReceiver: Flow<Any> = pageChannel.receiveAsFlow()

    var filter = ""
    var loadingMore = false
    @JvmField
    var searchQuery: String? = null

    @JvmField
    var started = false

    /** The page list kept between loads; a change of workspace scope drops it before the reload. */
    @JvmField
    var pendingItems: List<Any>? = null

    /** The main tab to show when the contacts screen opens a chat; each value goes to [TabRequests]. */
    @JvmField
    val selectedDestination = TabSelection()

    /** Sets the bottom navigation's tab by its destination id. */
    class TabSelection {
        fun setValue(tabId: Int) = com.peltato.console.presentation.main.TabRequests.request(tabId)
    }
    var refreshJob: Job? = null
    var accounts: List<WaAccount>? = null

    /** [refresh], as the contacts search field's watcher (TextChangeHandler) calls it. */
    fun reload(reset: Boolean) = refresh(reset)

    fun refresh(reset: Boolean) {
        // Refresh requests are ignored until started is set; a new refresh cancels the pending
        // one.
        if (!started) return
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(block = DelayedAction(reset, this@AddressBookViewModel, null, 3))
    }

    suspend fun loadPage(page: Int) {
        pageState.update { it.copyLoading(loading = true, preserveExisting = false) }
        // An empty filter is sent as null.
        val search = filter.ifEmpty { null }
        val result = Utils.executeRequest(SearchPageQueryHandler(repository.directoryRepository, search, page, loadingMore, searchQuery, null), true)
        pageState.update { state ->
            if (result is Success) {
                val pageData = result.data as WaAddressBookPage
                ContactsState(
                    items = if (page == 1) pageData.items else state.items + pageData.items,
                    total = pageData.total,
                    page = page,
                    filter = filter,
                    loading = loadingMore,
                    search = searchQuery,
                )
            } else {
                // On failure loading is cleared; preserveExisting is true only when page 1 failed.
                state.copyLoading(loading = false, preserveExisting = page == 1)
            }
        }
        // Only later pages pass their result to showResult; page 1 outcomes show through pageState
        // alone.
        if (page != 1) {
            showResult(result)
        }
    }

    /** The accounts of the listed workspace (GET accounts), kept in [accounts] for opening a contact's chat. */
    suspend fun loadAccounts(): List<WaAccount>? {
        val result = app.network.safeApiCall({ options.accountRepository.api.listAccounts(searchQuery) }, true)
        @Suppress("UNCHECKED_CAST")
        if (result is Success) accounts = result.value as List<WaAccount>
        return accounts
    }

    /** The API client behind the address book, for the open-chat request (app.chat.openContactChat). */
    internal val chatResolver: ChatResolver get() = repository

    /** The page state, as the contacts screen reads it. */
    val state: StateFlow<ContactsState> get() = pageFlow

    /** Requests to open a chat with a contact. */
    val openChat: Flow<Any> get() = pageReceiver

    @Suppress("UNCHECKED_CAST")
    val effects: Flow<app.avatar.UiEvent> get() = effectFlow as Flow<app.avatar.UiEvent>

    /** Keys of the actions in flight ("rename"). */
    @Suppress("UNCHECKED_CAST")
    val pendingActions: StateFlow<Set<String>> get() = pendingKeysFlow as StateFlow<Set<String>>

    /** Shows only entries with an address-book name when [namedOnly], else all; reloads from the first page. */
    fun showNamedOnly(namedOnly: Boolean) {
        if (loadingMore == namedOnly) return
        loadingMore = namedOnly
        refresh(false)
    }

    /** Loads the page after the last one loaded, unless one is loading or all are shown. */
    fun loadNextPage() {
        val current = pageState.value
        if (current.loading || current.page == 0 || current.items.size >= current.total) return
        viewModelScope.launch { loadPage(current.page + 1) }
    }

    /**
     * Sets the address-book name of [entry] to [name] (PUT contact-names/{key}); an empty name
     * removes it. The list reloads afterwards.
     */
    fun rename(entry: com.peltato.console.model.response.WaAddressBookEntry, name: String) {
        val request = com.peltato.console.model.request.ContactNameRequest(name.trim().ifEmpty { null }, searchQuery)
        val block: suspend () -> Any? = {
            val result = app.network.safeApiCall({ repository.directoryRepository.api.updateContactName(entry.key, request) }, true)
            if (result is Success) {
                emitEffect(app.avatar.DoneState("rename"))
                refresh(false)
            } else {
                showResult(result)
            }
        }
        @Suppress("UNCHECKED_CAST")
        addPendingKey("rename", block as (Any?) -> Any?)
    }
}
