package app.auth

import com.peltato.console.model.request.AssignRequest
import com.peltato.console.model.request.DeliveryRequest
import com.peltato.console.model.request.NoteRequest
import com.peltato.console.model.request.OpenChatRequest
import kotlin.coroutines.Continuation

/**
 * Each method makes one call on holder.apiService for chatId, passing text in a different role per
 * call: as a plain argument or wrapped in that call's request type.
 */
class ChatActionContinuation(private val holder: SessionManager, private val chatId: String?, private val text: String?) : suspend () -> Any? {
    suspend fun assignChat() = holder.apiService.assignChat(chatId, AssignRequest(text))
    suspend fun getAvatarRef() = holder.apiService.getAvatarRef(chatId, text)
    suspend fun getContactGroups() = holder.apiService.getContactGroups(chatId, text)
    suspend fun deleteChat() = holder.apiService.deleteChat(chatId, text)
    suspend fun listGroupJoinRequests() = holder.apiService.listGroupJoinRequests(chatId, text)
    suspend fun getChatCounts() = holder.apiService.getChatCounts(chatId, text)
    /**
     * leaveGroup, markChatRead and setChatUnread all pass the same emptyMap() as their last
     * argument.
     */
    suspend fun leaveGroup() = holder.apiService.leaveGroup(chatId, text, emptyMap())
    /**
     * Same call as fetchRecentMessages except for 50 here against 100 there; the last two
     * arguments are always null.
     */
    suspend fun fetchMessages() = holder.apiService.fetchMessages(chatId, text, 50, null, null)
    suspend fun lookupChat() = holder.apiService.lookupChat(chatId, text)
    suspend fun markChatRead() = holder.apiService.markChatRead(chatId, text, emptyMap())
    suspend fun setChatUnread() = holder.apiService.setChatUnread(chatId, text, emptyMap())
    suspend fun getMessageDelivery() = holder.apiService.getMessageDelivery(chatId, DeliveryRequest(text!!))
    suspend fun openChat() = holder.apiService.openChat(chatId, OpenChatRequest(text!!))
    suspend fun getLidPhone() = holder.apiService.getLidPhone(chatId, text)
    suspend fun updateChatNote() = holder.apiService.updateChatNote(chatId, NoteRequest(text))
    suspend fun fetchRecentMessages() = holder.apiService.fetchMessages(chatId, text, 100, null, null)

    /**
     * Which of the calls above [invoke] makes, numbered in their order: 0 assignChat,
     * 1 getAvatarRef, 2 getContactGroups, 3 deleteChat, 4 listGroupJoinRequests, 5 getChatCounts,
     * 6 leaveGroup, 7 fetchMessages, 8 lookupChat, 9 markChatRead, 10 setChatUnread,
     * 11 getMessageDelivery, 12 openChat, 13 getLidPhone, 14 updateChatNote and any other
     * fetchRecentMessages. Built with three arguments it is the avatar-reference lookup (1).
     */
    var kind: Int = 1
        private set

    /** The merged request lambda's form: the two strings, an unused completion and the [kind]. */
    constructor(
        holder: SessionManager,
        chatId: String?,
        text: String?,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(holder, chatId, text) {
        this.kind = kind
    }

    override suspend fun invoke(): Any? = when (kind) {
        0 -> assignChat()
        1 -> getAvatarRef()
        2 -> getContactGroups()
        3 -> deleteChat()
        4 -> listGroupJoinRequests()
        5 -> getChatCounts()
        6 -> leaveGroup()
        7 -> fetchMessages()
        8 -> lookupChat()
        9 -> markChatRead()
        10 -> setChatUnread()
        11 -> getMessageDelivery()
        12 -> openChat()
        13 -> getLidPhone()
        14 -> updateChatNote()
        else -> fetchRecentMessages()
    }
}
