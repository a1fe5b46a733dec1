/*
 * Turns a chat into a Conversation and sends an OpenContactChat on the address book's page
 * channel, paired with the account whose id equals the chat's accountId.
 */
package app.chats

import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaChat
import com.peltato.console.model.ui.Conversation
import app.chats.factory.OpenContactChat

class ConversationBuilder(
    private val owner: AddressBookViewModel,
    private val accounts: List<WaAccount>
) {
    suspend fun open(chat: WaChat) {
        val conversation = Conversation.from(chat)
        // This is null when no account matches; the full list is still sent.
        val matching = accounts.firstOrNull { it.id == chat.accountId }
        owner.pageChannel.send(
            OpenContactChat(
                conversation = conversation,
                account = matching,
                availableAccounts = accounts,
            )
        )
    }
}
