/*
 * Runs one of three group or chat API calls picked by kind, with the same string and list
 * arguments taking a different role in each call. For kinds 0 and 1, groupId is sent as the
 * request's action.
 */
package app.auth

import com.peltato.console.model.request.GroupRequestsAnswerRequest
import com.peltato.console.model.request.ParticipantsRequest

internal suspend fun groupActionContinuation(
    service: SessionManager,
    accountId: String,
    chatId: String,
    groupId: String,
    participants: List<String>,
    kind: Int,
): Any? =
    when (kind) {
        0 ->
            service.apiService.answerGroupJoinRequests(
                accountId,
                chatId,
                GroupRequestsAnswerRequest(action = groupId, requesterIds = participants),
            )
        1 ->
            service.apiService.updateGroupParticipants(
                accountId,
                chatId,
                ParticipantsRequest(action = groupId, participants = participants),
            )
        else -> {
            // An empty list is sent as no value at all.
            val prev = participants.ifEmpty { null }?.joinToString(",")
            // Any kind other than 0 or 1 lists messages with a fixed count of 100. For example,
            // participants ["a","b"] are sent as "a,b".
            service.apiService.listChatMessages(accountId, chatId, 100, groupId, prev)
        }
    }
