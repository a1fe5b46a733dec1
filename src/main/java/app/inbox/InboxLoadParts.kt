package app.inbox

import app.cache.InboxSnapshotCache
import app.cache.load
import app.cache.save
import app.data.ChatsRepository
import app.data.fetchChats
import com.peltato.console.model.response.ChatsPage
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.InboxFilter
import com.peltato.console.model.ui.InboxScope
import com.peltato.console.model.ui.InboxSnapshot
import com.peltato.console.model.ui.SearchScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/*
 * The names the inbox load (LoadInboxLambda) reads on the view model and its repositories.
 */

/** The filter in force, as the load reads it. */
internal val InboxViewModel.filterState: StateFlow<InboxFilter> get() = filterFlow

/** Whether only unread chats are listed, oldest first, as the load reads it. */
internal val InboxViewModel.unreadOnlyState: StateFlow<Boolean> get() = unreadOnlyFlow

/** The saved-at time of the list shown, as the load stamps it. */
internal val InboxViewModel.snapshotSavedAtState: MutableStateFlow<Long?> get() = savedAtState

/** The saved inbox, as the load writes and reads it. */
internal val InboxViewModel.snapshotCache: InboxSnapshotCache get() = snapshots

/**
 * The first page of [accountIds]' chats under [filter] from the cursor [limit] (null: the start),
 * [maxPages] chats long, oldest first with [unreadOnly] (GET chats): the load's names for
 * [fetchChats]'s scope, cursor and page size.
 */
suspend fun ChatsRepository.fetchFilteredChats(
    accountIds: InboxScope,
    filter: InboxFilter,
    limit: String?,
    maxPages: Int,
    unreadOnly: Boolean,
) = fetchChats(accountIds, filter, limit, maxPages, unreadOnly)

/** Saves [conversations] as the inbox of workspace [key] (null: every account), stamped now. */
suspend fun InboxSnapshotCache.saveSnapshot(key: String?, conversations: List<Conversation>, @Suppress("UNUSED_PARAMETER") savedAtMs: Long) =
    save(key, conversations)

/** The inbox saved for workspace [key], or null. */
suspend fun InboxSnapshotCache.loadSnapshot(key: String?): InboxSnapshot? = load(key)

/** Whether [term] searches in [searchScope] the message search shows (the companion's rule). */
fun InboxViewModel.isSearchable(term: String, searchScope: SearchScope): Boolean =
    InboxViewModel.isSearchable(term, searchScope)
