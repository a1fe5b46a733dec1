/*
 * Looks up a conversation by phone and country code and publishes the outcome as a single event in
 * stateFlow. A found chat opens it. Other outcomes publish a summary message.
 */
package app.inbox

import app.avatar.RawText
import app.avatar.ResourceText
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Success
import com.peltato.console.R
import com.peltato.console.model.response.WaChat
import com.peltato.console.model.ui.Conversation
import java.io.IOException

internal class OpenChatLambda(
    private val viewModel: ChatFilterViewModel,
    private val phone: String,
    private val countryCode: String,
) {
    suspend operator fun invoke() {
        viewModel.stateFlow.value =
            when (
                val result =
                    viewModel.repository.api.findConversationById(
                        phone,
                        "$countryCode@c.us",
                    )
            ) {
                is Success -> OpenedEvent(Conversation.from(result.value as WaChat))
                is ApiFailure -> {
                    // A blank or whitespace-only API message falls back to the not-on-WhatsApp
                    // string.
                    ChatEventWithSummary(
                        result.message.trim().takeIf { it.isNotEmpty() }?.let { RawText(it) }
                            ?: ResourceText(R.string.new_chat_not_on_whatsapp),
                    )
                }
                is ExceptionFailure -> {
                    // IO failures only show the network error; any other exception is also
                    // reported with a retry handler.
                    if (result.cause !is IOException) {
                        viewModel.reportFailure(result, onRetry = RetryClickHandler(0))
                    }
                    ChatEventWithSummary(ResourceText(R.string.network_error))
                }
                else -> ChatEventWithSummary(ResourceText(R.string.unexpected_error))
            }
    }
}
