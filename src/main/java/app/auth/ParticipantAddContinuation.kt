package app.auth

import com.peltato.console.model.response.WaAddParticipantResult
import com.peltato.console.model.ui.Conversation
import app.chat2.PhoneFormatter
import app.chat2.PhoneNumbers
import app.chat2.GroupRequestItem
import app.chat2.RequestAuthor
import app.chat2.NoTarget
import app.chatdetails.ChatDetailsViewModel
import app.chatdetails.RefusedResult
import app.chatdetails.ShowDialogEvent
import app.network.safeApiCall
import app.ui.base.Result
import app.ui.base.Success
import app.participants.ViewFinder

suspend fun addParticipants(client: ApiHolder, accountId: String, eventType: String, chatId: String, participants: String, maxMembers: Int, eventTime: String) = client.api.sendRequest(accountId, eventType, chatId, participants, maxMembers, eventTime = eventTime)

suspend fun ChatDetailsViewModel.addConversationParticipants(conversation: Conversation, phones: ArrayList<String>): Result<List<WaAddParticipantResult>> {
        val r = repository
        val accountId = conversation.accountId
        val chatId = conversation.id
        // Each phone becomes an id by appending "@c.us", so entries are expected to be bare
        // numbers.
        val ids = phones.map { it + "@c.us" }
        val holder = r.apiHolder
        val result = safeApiCall({ holder.api.updateParticipants(accountId, chatId, "add", ids) }, true, { it })
        // A failed call is returned unchanged, with no refresh and no events.
        if (result !is Success) return result
        // If another conversation is shown now, the result is returned without refreshing or
        // emitting dialogs for a stale screen.
        if (!isCurrent(conversation)) return result
        refreshDetails()
        val data: List<WaAddParticipantResult> = result.data
        // Only entries whose status resolves to RequestAuthor are turned into request items.
        val refused: List<GroupRequestItem> = data.mapNotNull { item ->
            val author = ViewFinder.participantStatus(item)
            when (author) {
                is RequestAuthor -> {
                    val ra = author
                    com.peltato.console.chats.toRequestItem(item, ra)
                }

                else -> null
            }
        }
        // Events fire only when at least one entry qualifies.
        if (refused.isNotEmpty()) {
            events.emit(RefusedResult(refused))
        }
        // Falls back to the phone derived from the participant id when no usable phone is present
        val notInContacts: List<Pair<Int, String>> = data.mapNotNull { item ->
            val author = ViewFinder.participantStatus(item)
            // Each NoTarget entry keeps its code and a formatted phone, or an empty string when
            // neither source yields one.
            when (author) {
                is NoTarget -> (author.code to (item.phone?.takeIf { !it.isBlank() }?.let { PhoneFormatter.format(it) }
                    ?: PhoneNumbers.phoneFromId(item.id)?.let { PhoneFormatter.format(it) }
                    ?: ""))
                else -> null
            }
        }
        if (notInContacts.isNotEmpty()) {
            events.emit(ShowDialogEvent(notInContacts))
        }
        return result
    }
