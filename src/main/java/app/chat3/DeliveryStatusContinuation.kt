package app.chat3

import androidx.lifecycle.viewModelScope
import app.api.SessionExpiredException
import app.auth.UiMappingFunction
import app.chat2.DeliveryNotice
import app.ui.base.ExceptionFailure
import app.ui.base.Success
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

private suspend fun ChatViewModel.deliveryStatusContinuation(
    messageId: String,
    delayMillis: Long,
) {
    delay(delayMillis)
    // The mutex keeps refreshes for different messages from running at the same time.
    val result = mutex3.withLock {
        outboxRepo.chatRepository.refreshToken(conversation.accountId, messageId)
    }
    when (result) {
        is Success -> {
            deliveryJobs.remove(messageId)
            _deletedIds.add(messageId)
            result.value?.let { receipts ->
                if (receipts.known == true && receipts.nobody == true) {
                    // A blank reason becomes a null notice.
                    val notice = receipts.reason?.trim()?.takeIf { it.isNotEmpty() }
                    _deliveryNotices.value = _deliveryNotices.value + (messageId to DeliveryNotice(notice))
                }
            }
        }
        else -> {
            // An expired session stops tracking this message with no retry.
            if (result is ExceptionFailure && result.cause is SessionExpiredException) {
                deliveryJobs.remove(messageId)
                _deletedIds.add(messageId)
                if (result.cause !is IOException) {
                    handleResult(result, null, null, UiMappingFunction(10))
                }
            } else if (_systemReceiptIds.add(messageId)) {
                deliveryJobs[messageId] = viewModelScope.launch {
                    deliveryStatusContinuation(messageId, DELIVERY_STATUS_DELAY_MILLIS)
                }
            } else {
                deliveryJobs.remove(messageId)
                _deletedIds.add(messageId)
            }
        }
    }
}

private const val DELIVERY_STATUS_DELAY_MILLIS = 60_000L

/**
 * Checks, DELIVERY_STATUS_DELAY_MILLIS after [checkAt] (epoch ms, when the check was scheduled),
 * whether anybody received own message [messageId]; the chat screen's realtime handler starts one
 * check per sent message (see ChatUpdateHandler).
 */
internal suspend fun ChatViewModel.checkDelivery(messageId: String, checkAt: Long) =
    deliveryStatusContinuation(messageId, (checkAt + DELIVERY_STATUS_DELAY_MILLIS - System.currentTimeMillis()).coerceAtLeast(0L))

/** An own message sent to WhatsApp, not deleted for everyone and not yet delivered: what a delivery check is about. */
internal val com.peltato.console.model.ui.ChatMessage.awaitsDelivery: Boolean
    get() = fromMe && !revoked && status == com.peltato.console.model.ui.MessageStatus.SENT
