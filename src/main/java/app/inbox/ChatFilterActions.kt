package app.inbox

import androidx.lifecycle.viewModelScope
import app.api.ConsoleApi
import app.avatar.ResourceText
import app.chat2.PhoneNumbers
import app.support2.ChatActions
import app.ui.base.Result
import com.peltato.console.R
import com.peltato.console.model.request.OpenChatRequest
import com.peltato.console.model.response.WaChat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/*
 * The new-chat page's view model (ChatFilterViewModel, NewChatFragment): its states and the
 * "open chat" job ([OpenChatLambda]).
 */

/** The new-chat page's first state: nothing asked yet. */
enum class ChatFilterState { INITIAL }

/** The chat is being opened (the Open button stays disabled meanwhile). */
object ContinuationAction : InboxEvent()

/** The page's state: [ChatFilterState.INITIAL], [ContinuationAction], [OpenedEvent] or [ChatEventWithSummary]. */
@Suppress("UNCHECKED_CAST")
val ChatFilterViewModel.stateFlow: MutableStateFlow<Any?> get() = mutableState as MutableStateFlow<Any?>

/** The chat calls of the page's view model. */
val ChatFilterViewModel.repository: ChatActions get() = chatActions

/** The console API behind [ChatActions]. */
val ChatActions.api: ConsoleApi get() = chatRepository.apiService

/**
 * Opens (creating it when needed) the chat with [waChatId] on account [accountId] (POST
 * accounts/{accountId}/chats/open).
 */
suspend fun ConsoleApi.findConversationById(accountId: String, waChatId: String): Result<WaChat> =
    app.dispatch2.safeApiCall({ openChat(accountId, OpenChatRequest(waChatId)) }, true)

/**
 * Opens the chat with the number [phone] on account [accountId]: the page shows
 * [ContinuationAction] until the chat is open ([OpenedEvent]) or refused ([ChatEventWithSummary]).
 * A number that is not a phone number (after separators are dropped) is refused at once. Ignored
 * without an account, and while a chat is being opened.
 */
fun ChatFilterViewModel.openChat(accountId: String?, phone: String) {
    if (accountId == null || stateFlow.value == ContinuationAction) return
    val number = PhoneNumbers.toPhoneNumber(phone)
    if (number == null) {
        stateFlow.value = ChatEventWithSummary(ResourceText(R.string.new_chat_invalid))
        return
    }
    stateFlow.value = ContinuationAction
    viewModelScope.launch { OpenChatLambda(this@openChat, accountId, number)() }
}

/** Reports a failed call as BaseViewModel.handleResult does; [onRetry] runs first for an exception. */
fun ChatFilterViewModel.reportFailure(result: Result<*>, onRetry: (() -> Unit)?) {
    handleResult(result, onRetry, null) { _: Any? -> Unit }
}

/**
 * R8-merged small lambdas of the inbox under one name.
 * - kind 0 (its [retry], passed as a failure's retry hook): what a reported failure of the new-chat page does before it is
 *   reported: nothing is retried by itself; the page already shows the network error and the user
 *   taps Open again.
 * - kinds 5 and 6 (as `(Any?) -> Any?`): the iterator and transformer of the FlatteningSequence
 *   that [ConversationRowBinder.bindRow] builds over the sequences of account ids (the
 *   conversation's own and its copies'): 5 gives a sequence's iterator, 6 passes the sequence on.
 */
class RetryClickHandler(val kind: Int) : (Any?) -> Any? {
    /** Kind 0's body, run as a failure's retry hook (see the [reportFailure] overload below). */
    fun retry() {
        if (kind != 0) throw IllegalArgumentException("RetryClickHandler kind $kind is no retry hook")
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        5 -> (p1 as Sequence<*>).iterator()
        6 -> p1
        else -> throw IllegalArgumentException("RetryClickHandler kind $kind takes no argument")
    }
}

/** [reportFailure] with a [RetryClickHandler] as the retry hook: its [RetryClickHandler.retry] runs. */
fun ChatFilterViewModel.reportFailure(result: Result<*>, onRetry: RetryClickHandler) {
    reportFailure(result, onRetry = { onRetry.retry() })
}
