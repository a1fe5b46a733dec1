package screens

import app.chats.ContactsUiEventHandler
import com.peltato.console.presentation.more.ContactsFragment

/**
 * The contacts screen's event handler, under the name ContactsFragment uses. The fragment numbers
 * its open-chat collector 0 and its effects collector 1, while the handler's case 0 takes the UI
 * effects and case 1 the chat-open requests (as PairTarget builds it); the two are swapped here so
 * each flow reaches the case that casts its values. 2 (scope), 3 (state) and 4 (workspace) agree.
 */
fun ContactsCollector(fragment: ContactsFragment, index: Int): ContactsUiEventHandler =
    ContactsUiEventHandler(
        fragment,
        when (index) {
            0 -> 1
            1 -> 0
            else -> index
        },
    )
