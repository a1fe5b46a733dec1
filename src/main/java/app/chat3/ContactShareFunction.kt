/*
 * Acts as a two-argument callback whose meaning depends on kind: kind 0 toggles a reaction on a
 * message, and any other kind shares a contact into the open chat. A contact share builds a
 * pending local message, attaches a contact card to it, and hands that message and a send request
 * to the view model.
 */
package app.chat3

import app.chat2.PhoneNumbers
import com.peltato.console.model.request.SendMessageRequest
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.ContactCard
import com.peltato.console.model.ui.MessageKind

internal class ContactShareFunction(
    private val viewModel: ChatViewModel,
    private val kind: Int,
) : (Any, Any) -> Unit {
    /**
     * The bound-reference form the share-contact sheet builds it in (ChatFragmentCallbacks case
     * 5: [receiver]'s sendContact); only the receiver and [kind] matter.
     */
    constructor(
        @Suppress("UNUSED_PARAMETER") arity: Int,
        receiver: ChatViewModel,
        @Suppress("UNUSED_PARAMETER") owner: Class<*>,
        @Suppress("UNUSED_PARAMETER") name: String,
        @Suppress("UNUSED_PARAMETER") signature: String,
        @Suppress("UNUSED_PARAMETER") flags: Int,
        @Suppress("UNUSED_PARAMETER") extra: Int,
        kind: Int,
    ) : this(receiver, kind)

    /** Shares the contact [waChatId] under [title] into the open chat (the non-zero kinds). */
    fun share(waChatId: String, title: String) = invoke(waChatId, title)

    override fun invoke(
        p1: Any,
        p2: Any,
    ) {
        if (kind == 0) {
            viewModel.toggleReaction(p1 as ChatMessage, p2 as String)
            return
        }
        // Other kinds expect two strings, the chat id and then the title; any other argument types
        // throw ClassCastException here.
        p1 as String
        p2 as String
        // A blocked chat stops the share before any pending message is created.
        if (viewModel.rejectIfBlocked()) return
        val pending =
            viewModel.createTempMessage(
                kind = MessageKind.CONTACT,
                mime = "vcard",
                text = p2,
            )
        // The phone number is derived from the chat id and gets a plus prefix; when none can be
        // derived, the card carries no phone.
        val phoneE164 = PhoneNumbers.phoneFromJid(p1)?.let { "+$it" }
        val card = ContactCard(fullName = p2, phoneE164 = phoneE164, waJid = null)
        viewModel.sendMessage(
            localMessage = pending.copy(contacts = listOf(card)),
            request =
                SendMessageRequest(
                    chatId = viewModel.getConversation().waChatId,
                    kind = "contact",
                    contacts = listOf(p1),
                ),
            null,
        )
    }
}
