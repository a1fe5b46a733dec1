/*
 * Forwards one message to several conversations. Non-text, revoked or system messages that have a
 * WhatsApp id are re-sent by that id to each target, and then a trimmed text is sent. Every
 * request's result is published. A success event goes out only if no request failed, and the
 * completion callback runs after that.
 */
package app.chat3

import app.account2.Utils
import app.api.ResponseMapper
import app.auth.MessageActionLambda
import app.ui.base.Success
import com.peltato.console.model.request.SendMessageRequest
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.MessageKind

private suspend fun ChatViewModel.sendMessagesContinuation(
    message: ChatMessage,
    conversations: List<Conversation>,
    onComplete: () -> Unit,
    draftText: String,
) {
    var anyFailure = false
    // True only for a live, non-system text message. Such a message is never re-sent by id, and
    // its body can stand in for a blank draft.
    val forwardExtra = message.kind == MessageKind.TEXT && !message.revoked && message.system == null
    for (target in conversations) {
        val mediaId = message.waMessageId
        if (!forwardExtra && mediaId != null) {
            val deleteResult = Utils.executeMappedRequest(
                MessageActionLambda(
                    outboxRepo.chatRepository,
                    conversation.accountId,
                    mediaId,
                    target.waChatId,
                    null,
                    1,
                ),
                true,
                ResponseMapper(15),
            )
            if (deleteResult !is Success) anyFailure = true
            publishSendResult(deleteResult)
        }
        // With a blank draft, a text message sends its body, while a media message sends no extra
        // text.
        val text = draftText.trim().ifEmpty { message.body.takeIf { forwardExtra }.orEmpty() }
        if (text.isNotEmpty()) {
            val sendResult = threadRepo.sendMessage(
                target.accountId,
                SendMessageRequest(chatId = target.waChatId, kind = "text", text = text),
            )
            if (sendResult !is Success) anyFailure = true
            publishSendResult(sendResult)
            // Only a successful send into the chat that is currently open calls startMediaRenewal,
            // with 2000L.
            if (sendResult is Success && target.id == conversation.id) {
                startMediaRenewal(2000L)
            }
        }
    }
    // Any failure suppresses the SendResult event, but the remaining targets are still tried.
    if (!anyFailure) eventChannel3.send(ChatEditEvent.SendResult())
    onComplete()
}

/**
 * Forwards [message] to [conversations]: media by its WhatsApp id, with [draftText] sent after it
 * as a comment; text as [draftText], which the forward sheet fills with its body (the body itself
 * when the draft is blank). [onComplete] runs whatever the outcome.
 */
internal suspend fun ChatViewModel.forwardMessage(
    message: ChatMessage,
    conversations: List<Conversation>,
    onComplete: () -> Unit,
    draftText: String,
) = sendMessagesContinuation(message, conversations, onComplete, draftText)
