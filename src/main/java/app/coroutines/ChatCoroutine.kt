package app.coroutines

import app.account.RequestCodeViewModel
import app.account.loadDevices
import app.avatar.SendViewModel
import app.support.TicketFormViewModel2
import app.support.loadTicketThread
import app.avatar.UiEvent
import app.chat3.ChatState
import app.chat3.ChatViewModel2
import app.chat3.Failed
import app.chat3.KeyedItem
import app.chat3.SearchViewModel
import app.data.support.AppRepository
import app.dispatch2.safeApiCall
import app.ui.base.Success
import com.peltato.console.model.response.WaTemplate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

/**
 * Coroutine bodies launched by several callers, picked by [kind]; [completion] mirrors the
 * lambda's shape. Each case has its own constructor, typed as its caller passes the arguments:
 * - 0: follows the signed-in user for the [NotificationController]: the controller posts only
 *   while someone is signed in ([SettingsCollector]'s account-id branch; no user counts as an
 *   empty id);
 * - 7: loads a support ticket's thread for [TicketFormViewModel2] (TicketFormViewModel2.loadTicket,
 *   with the ticket id): [loadTicketThread].
 * - 21: loads the devices screen's list for [RequestCodeViewModel] (requestCode, with the current
 *   session id): [loadDevices].
 * - 20: hands one effect (a toast, a dialog to dismiss, a finished action) to a [SendViewModel]'s
 *   effect channel, which its screen reads once through effectFlow.
 * - 29: deletes a quick-reply template (DELETE templates/{id}) for the quick-reply list's
 *   [SearchViewModel] (QuickReplyActions2 holds it as [ChatViewModel2]), after the user confirmed:
 *   on success the template leaves the listed items; on failure the screen gets a [Failed] event
 *   with the reason. From the editor (QuickReplyActions) it is the editor's
 *   [chat.TemplatesViewModel.deleteTemplate].
 *
 * - 25: reloads the chat screen's newest messages and media token for [app.chat3.ChatViewModel]
 *   (the offline banner's retry, while more history remains).
 *
 * Other Java callers launch `new ChatCoroutine(owner, arg, null, kind)` with kind 8 and
 * other owner types; their bodies are not written here, so those calls do not compile yet rather
 * than fail when run.
 */
class ChatCoroutine private constructor(
    private val owner: Any,
    private val arg: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        repository: AppRepository,
        controller: NotificationController,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(repository, controller, kind)

    constructor(
        viewModel: SendViewModel,
        event: UiEvent,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(viewModel, event, kind)

    constructor(
        viewModel: ChatViewModel2,
        template: WaTemplate,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(viewModel, template, kind)

    constructor(
        viewModel: TicketFormViewModel2,
        ticketId: String,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(viewModel, ticketId, kind)

    constructor(
        viewModel: RequestCodeViewModel,
        sessionId: String?,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(viewModel, sessionId, kind)

    /** Kind 29 from the quick-reply editor (QuickReplyActions, after the user confirmed). */
    constructor(
        viewModel: chat.TemplatesViewModel,
        template: WaTemplate,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(viewModel, template, kind)

    /** Kind 25: the chat screen's reload after the offline banner's retry (ChatFragmentCallbacks case 2). */
    constructor(
        kind: Int,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        viewModel: app.chat3.ChatViewModel,
    ) : this(viewModel, null, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> (owner as AppRepository).userFlow.map { it.orEmpty() }
                .collect(SettingsCollector(arg as NotificationController, 2))
            7 -> loadTicketThread(owner as TicketFormViewModel2, arg as String)
            21 -> (owner as RequestCodeViewModel).loadDevices(arg as String?)
            20 -> ((owner as SendViewModel).events2 as Channel<Any?>).send(arg)
            29 -> if (owner is chat.TemplatesViewModel) owner.deleteTemplate(arg as WaTemplate)
                else deleteTemplate(owner as SearchViewModel, arg as WaTemplate)
            25 -> (owner as app.chat3.ChatViewModel).refresh()
            else -> throw IllegalStateException("ChatCoroutine has no case $kind")
        }
    }

    /** Kind 29: deletes [template] on the server, then drops it from the list or reports why not. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun deleteTemplate(viewModel: SearchViewModel, template: WaTemplate) {
        val result = safeApiCall({ viewModel.templatesRepository.api.deleteTemplate(template.id) }, true)
        if (result is Success) {
            val stateFlow = viewModel._stateFlow as MutableStateFlow<Any?>
            // Compare-and-set so an update made meanwhile (a new search) is not lost.
            while (true) {
                val current = stateFlow.value as ChatState
                val remaining = (current.items as List<Any?>).filterNot { (it as? WaTemplate)?.id == template.id }
                val next = ChatState(remaining as List<KeyedItem>, current.loading, current.loaded, current.failed)
                if (stateFlow.compareAndSet(current, next)) break
            }
        } else {
            (viewModel._events as Channel<Any?>).send(Failed(SearchViewModel.toUiState(viewModel, result)))
        }
    }
}
