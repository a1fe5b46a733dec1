package app.chat3

import app.auth.UiMappingFunction
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Success
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.InboxFilter
import com.peltato.console.model.ui.InboxScope
import java.io.IOException

/** All conversations of this account for the destination picker — one request of up to
 *  100 rows. Archived chats are excluded; failures degrade to an empty destination list. */
private suspend fun ChatViewModel.conversationsLoadContinuation(
    onResult: (List<Conversation>) -> Unit
) {
    // Only the first 100 rows are requested, so larger accounts give a shorter list.
    when (val result = groupRepo.fetchFilteredChats(
        scope = InboxScope(workspaceId = null, accountId = conversation.accountId),
        filter = InboxFilter.ALL,
        query = null,
        limit = 100,
        false,
    )) {
        is Success -> onResult(result.value.items.orEmpty().map { Conversation.from(it) }.filter { !it.archived })
        is ApiFailure -> onResult(emptyList())
        is ExceptionFailure -> {
            onResult(emptyList())
            // IOException failures stay silent. Other exceptions still go to handleResult after
            // the empty list is delivered.
            if (result.cause !is IOException) handleResult(result, null, null, UiMappingFunction(10))
        }
    }
}

/** The forward sheet's destinations: the account's chats, archived ones left out. */
internal suspend fun ChatViewModel.loadForwardTargets(onResult: (List<Conversation>) -> Unit) =
    conversationsLoadContinuation(onResult)

/**
 * The share-contact sheet's chats (ChatFragmentCallbacks case 5, contact tile): the account's
 * chats, loaded as above, handed to [onLoaded] (ClickActionHandler case 4 keeps the direct chats
 * with a number).
 */
class ConversationsLoadContinuation(
    private val viewModel: ChatViewModel,
    private val onLoaded: (Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.conversationsLoadContinuation { onLoaded(it) }
    }
}
