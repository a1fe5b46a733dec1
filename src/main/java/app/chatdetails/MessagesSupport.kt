package app.chatdetails

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.ui.base.Result
import com.peltato.console.model.ui.ChatMessage
import kotlinx.coroutines.launch
import retrofit2.Response

/*
 * What MessagesViewModel (the chat history, starred and media lists) and ChatHistoryFragment
 * need beside the view model itself.
 */

/** The history's message-type filter under the name the view model uses. */
typealias HubNoChange = com.peltato.console.presentation.chatinfo.HistoryFilter

/** A toast with the server's own text. */
typealias ErrorText = ErrorState

/** A toast with a string resource. */
typealias ErrorResource = ToastState

/**
 * Base of the history view model: [showError] hands a message to the screen through the shared
 * [events] flow; [handleResult] reports any other failure the usual way.
 */
abstract class RoomAccess : BaseViewModel() {

    /** Sends [message] to the screen, which shows it once (ChatHistoryFragment.observeEvents). */
    @Suppress("UNCHECKED_CAST")
    suspend fun showError(message: UiMessage) {
        (events as kotlinx.coroutines.flow.MutableSharedFlow<Any?>).emit(message)
    }

    /** Reports a failed [result] through BaseViewModel's handling (an exception is reported, an API error shown). */
    fun handleResult(result: Result<*>) {
        handleResult(result, null, null) { _: Any? -> Unit }
    }
}

/** Runs an API call for the history lists and wraps its answer as a [Result]. */
suspend fun <T> networkSuspendCallBg(call: suspend () -> Response<T>, sessionBound: Boolean): Result<T> =
    app.dispatch2.safeApiCall(call, sessionBound)

/** The text of this message: its own, or its string resource's. */
fun UiMessage.text(context: Context): String = when (this) {
    is ErrorState -> text
    is ToastState -> context.getString(resId)
    else -> toString()
}

/** Sort keys of a history page ([ChatMessage.ORDER]'s keys, one by one). */
fun ChatMessage.sortKeyByOrdMs(): Comparable<*> = ChatMessage.sortKeyByOrdMs(this)
fun ChatMessage.sortKeyByTsMs(): Comparable<*> = ChatMessage.sortKeyByTsMs(this)
fun ChatMessage.sortKeyById(): Comparable<*> = ChatMessage.sortKeyById(this)

/** A history state: the messages shown, the next page's cursor, whether a page loads or the last one failed. */
@Suppress("FunctionName")
fun HistoryState(
    items: List<ChatMessage> = emptyList(),
    nextCursor: String? = null,
    loading: Boolean = false,
    failed: Boolean = false,
): HistoryState = HistoryState(nextCursor, items, loading, failed)

/** This state with the given parts changed. */
fun HistoryState.copy(
    items: List<ChatMessage> = this.items,
    nextCursor: String? = cursor,
    loading: Boolean = this.loading,
    failed: Boolean = this.failed,
): HistoryState = HistoryState(nextCursor, items, loading, failed)

/**
 * The history list asks for a page: [more] loads the page after the one shown (once the list's
 * end is reached; nothing while a page loads, after a failure or when no page is left), otherwise
 * the first page is loaded again.
 */
fun MessagesViewModel.reload(more: Boolean) {
    if (!more) {
        reload(false)
        return
    }
    val value = state.value
    if (value.loading || value.failed || value.cursor == null) return
    state.value = value.copy(loading = true)
    loadJob = viewModelScope.launch(block = CoroutineLambda(this, value, null, 1))
}

/** Shows [items] in the history list. */
@android.annotation.SuppressLint("NotifyDataSetChanged")
fun ChatHistoryAdapter.submitList(items: List<ChatMessage>) {
    messages = items
    notifyDataSetChanged()
}

/** The messages the history list shows. */
@Suppress("UNCHECKED_CAST")
val ChatHistoryAdapter.items: List<ChatMessage> get() = messages as List<ChatMessage>

/** Runs an API call and wraps its answer, passed through [map], as a [Result]. */
suspend fun <T, R> networkSuspendCallMapped(
    call: suspend () -> Response<T>,
    sessionBound: Boolean,
    map: (T) -> R,
): Result<R> = app.dispatch2.safeApiCall(call, sessionBound, map)
