package screens

import app.base.NoScope
import app.base.ScopedState
import app.chats.ContactsUiEventHandler
import com.peltato.console.presentation.more.ContactsFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The contacts screen's event handler, under the name ContactsFragment uses. The fragment numbers
 * its open-chat collector 0 and its effects collector 1, while the handler's case 0 takes the UI
 * effects and case 1 the chat-open requests (as PairTarget builds it); the two are swapped here so
 * each flow reaches the case that casts its values. 3 (state) and 4 (workspace) agree. 2 (scope)
 * collects the chosen workspace's id (LoginViewModel.scope), which the handler takes as the scope
 * it stands for: that workspace, or none (unscoped).
 */
fun ContactsCollector(fragment: ContactsFragment, index: Int): FlowCollector<Any?> {
    val handler = ContactsUiEventHandler(
        fragment,
        when (index) {
            0 -> 1
            1 -> 0
            else -> index
        },
    )
    if (index != 2) return handler
    return FlowCollector { id -> handler.emit(if (id == null) NoScope else ScopedState(id as String)) }
}
