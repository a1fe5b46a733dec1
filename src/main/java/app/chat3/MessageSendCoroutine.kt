/*
 * Sends a chat message and folds the server's answer back into the locally shown copy. run builds
 * a SendSession from the conversation's account id and the attachment, then invokes; invoke
 * submits on the IO dispatcher, clears the sending flag and upserts the message with the status
 * the outcome implies. An API failure keeps its trimmed reason as the detail, and a blank reason
 * becomes null.
 */
package app.chat3

import app.chat2.TimeFormats
import app.repository.ErrorAction
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Success
import app.session.SendSession
import com.peltato.console.R
import com.peltato.console.model.request.SendMessageRequest
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.MessageStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

internal class MessageSendCoroutine(
    private val viewModel: ChatViewModel,
    private val message: ChatMessage,
    private val showQuoteDropped: Boolean,
    private val session: SendSession,
    private val request: SendMessageRequest,
) {
    companion object {
        /** Sends [message] built for [request], carrying [attachment]; see [invoke]. */
        suspend fun run(
            viewModel: ChatViewModel,
            message: ChatMessage,
            showQuoteDropped: Boolean,
            attachment: app.attach.Attachment?,
            request: SendMessageRequest,
        ) = MessageSendCoroutine(
            viewModel, message, showQuoteDropped, SendSession(viewModel.conversation.accountId, attachment), request,
        )()
    }

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) { viewModel.submitMessage(session, request) }
        // The sending flag is cleared for every outcome, before the result is examined.
        viewModel.sendingState.value = false
        when (result) {
            is Success -> {
                val send = result.value
                // A queued send stays pending until its ack arrives.
                val status = if (send.queued == true || send.status == "QUEUED") {
                    // A send counts as queued when its queued flag is true or its status string is
                    // QUEUED; a null flag on its own does not count.
                    MessageStatus.PENDING
                } else {
                    // Otherwise the ack decides the status, and a missing ack is read as 0.
                    MessageStatus.fromAck(send.ack ?: 0)
                }
                viewModel.upsertMessage(
                    message.copy(
                        waMessageId = send.waMessageId,
                        id = send.id,
                        status = status,
                        // Prefer the server's timestamp; fall back to the local one.
                        tsMs = TimeFormats.parseInstant(send.timestamp)?.toEpochMilli() ?: message.tsMs,
                    ),
                    false,
                )
                // The dropped-quote notice appears only after a successful send.
                if (showQuoteDropped) viewModel.errorState.value = MessageNotice(R.string.quote_dropped)
                // Only an explicit false starts media renewal with 2000L; a null network state
                // does not.
                if (viewModel.networkMonitor.online.value == false) {
                    viewModel.startMediaRenewal(2000L)
                }
            }
            is ApiFailure -> {
                // Keep the server's reason for the failure.
                viewModel.upsertMessage(
                    message.copy(
                        status = MessageStatus.FAILED,
                        detail = result.message.trim().ifEmpty { null },
                    ),
                    false,
                )
            }
            is ExceptionFailure -> {
                // Connection errors only mark the message as failed.
                viewModel.upsertMessage(message.copy(status = MessageStatus.FAILED), false)
                // Exceptions other than IOException are also published with ErrorAction(10) and no
                // extra arguments.
                if (result.cause !is IOException) {
                    viewModel.publishErrorMessage(result, null, null, ErrorAction(10))
                }
            }
        }
    }
}
