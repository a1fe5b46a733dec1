/*
 * Adds phone numbers to a group conversation and reports per-participant outcomes. It can also
 * wrap either that call or a chat-list request as a no-argument suspend function.
 * addConversationParticipants turns phones into ids and sends one "add" update. After a success
 * for the current conversation it refreshes the details. It then splits the returned items by
 * ViewFinder.participantStatus into refused request items and not-in-contacts (code, phone) pairs,
 * and sends each non-empty group as a single event.
 */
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

/**
 * Forwards its arguments unchanged; eventTime is passed by name.
 */
suspend fun addParticipants(client: ApiHolder, accountId: String, eventType: String, chatId: String, participants: String, maxMembers: Int, eventTime: String) = client.api.sendRequest(accountId, eventType, chatId, participants, maxMembers, eventTime = eventTime)

suspend fun ChatDetailsViewModel.addConversationParticipants(conversation: Conversation, phones: ArrayList<String>): Result<List<WaAddParticipantResult>> {
        val r = repository
        val accountId = conversation.accountId
        val chatId = conversation.id
        val ids = phones.map { it + "@c.us" }
        val holder = r.apiHolder
        val result = safeApiCall({ holder.api.updateParticipants(accountId, chatId, "add", ids) }, true, { it })
        // A failed call or a conversation that is no longer current returns early, with no refresh
        // and no events.
        if (result !is Success) return result
        if (!isCurrent(conversation)) return result
        refreshDetails()
        val data: List<WaAddParticipantResult> = result.data
        // Only RequestAuthor statuses become request items; all other statuses are dropped here.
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
        if (refused.isNotEmpty()) {
            // The refused items go out in one event, as a new ArrayList.
            eventChannel.send(RefusedResult(ArrayList(refused)))
        }
        // Falls back to the phone derived from the participant id when no usable phone is present
        val notInContacts: List<Pair<Int, String>> = data.mapNotNull { item ->
            val author = ViewFinder.participantStatus(item)
            // A NoTarget status yields its code paired with a formatted phone; when neither the
            // phone field nor the id gives a phone, the text is an empty string.
            when (author) {
                is NoTarget -> (author.code to (item.phone?.takeIf { !it.isBlank() }?.let { PhoneFormatter.format(it) }
                    ?: PhoneNumbers.phoneFromJid(item.id)?.let { PhoneFormatter.format(it) }
                    ?: ""))
                else -> null
            }
        }
        if (notInContacts.isNotEmpty()) {
            eventChannel.send(app.chatdetails.ErrorListEvent(notInContacts))
        }
        return result
    }

/**
 * The two request bodies this file holds, as one merged-lambda object: built from a session
 * manager it lists chats (GET chats: workspace, accounts, filter, cursor, page size, oldest-first
 * order or null); built from the chat-details view model it adds [phones] to the group
 * [conversation] ([addConversationParticipants]).
 */
class ParticipantAddContinuation private constructor(
    private val manager: SessionManager?,
    private val workspaceId: String?,
    private val accountIds: String?,
    private val filter: String?,
    private val cursor: String?,
    private val limit: Int,
    private val order: String?,
    private val viewModel: ChatDetailsViewModel?,
    private val conversation: Conversation?,
    private val phones: ArrayList<String>?,
) : suspend () -> Any? {

    constructor(
        manager: SessionManager,
        workspaceId: String?,
        accountIds: String?,
        filter: String?,
        cursor: String?,
        limit: Int,
        order: String?,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(manager, workspaceId, accountIds, filter, cursor, limit, order, null, null, null)

    /**
     * This constructor leaves manager and the chat-list fields null and limit 0, which routes
     * invoke to the participant branch.
     */
    constructor(
        viewModel: ChatDetailsViewModel,
        conversation: Conversation,
        phones: ArrayList<String>,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(null, null, null, null, null, 0, null, viewModel, conversation, phones)

    /**
     * A non-null manager selects the chat list, whose sixth argument is always null. Otherwise the
     * non-null assertions rely on the participant constructor having set all three fields.
     */
    override suspend fun invoke(): Any? =
        if (manager != null) manager.apiService.listChats(workspaceId, accountIds, filter, cursor, limit, null, order)
        else viewModel!!.addConversationParticipants(conversation!!, phones!!)
}
