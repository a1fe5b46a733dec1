/*
 * Builds a transform that applies one realtime account event to a stored chat message and returns
 * a modified copy. mode picks the event type that source is cast to: 0 for an edit, 1 for an ack,
 * 2 for a pin, and anything else for a reaction; a mismatched pair throws ClassCastException.
 */
package app.chat3

import app.chat.realtime.MessageAck
import app.chat.realtime.MessageEdited
import app.chat.realtime.Pinned
import app.chat.realtime.Reaction
import app.chat.realtime.RealtimeEvent
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.MessageStatus

internal class MessageUpdater(
    private val mode: Int,
    private val source: app.chat.realtime.AccountEvent,
) : (ChatMessage) -> ChatMessage {
    override fun invoke(msg: ChatMessage): ChatMessage =
        when (mode) {
            0 -> {
                val edit = source as MessageEdited
                // An edit without a body keeps the old text but still marks the message edited.
                val body = edit.body ?: msg.body
                msg.copy(
                    body = body,
                    edited = true,
                    unsupported =
                        if (msg.rawType == "rich_response") {
                            // Only rich_response messages have their unsupported state recomputed,
                            // from the new body and whether a media id is present.
                            ChatMessage.unsupportedOf(msg.rawType, body, msg.mediaId != null)
                        } else {
                            msg.unsupported
                        },
                )
            }

            1 -> {
                val ack = source as MessageAck
                // Status never moves backwards, except to FAILED.
                val incoming = MessageStatus.fromAck(ack.ack)
                val status =
                    if (incoming == MessageStatus.FAILED || incoming.rank >= msg.status.rank) {
                        incoming
                    } else {
                        msg.status
                    }
                // The payload's timestamps are a fallback, never an override.
                msg.copy(
                    status = status,
                    deliveredAt = msg.deliveredAt ?: ack.deliveredAt,
                    readAt = msg.readAt ?: ack.readAt,
                )
            }

            2 -> {
                val pin = source as Pinned
                msg.copy(pinned = pin.pinned)
            }

            else -> {
                val event = source as Reaction
                msg.copy(reactors = ChatMessage.reactors(event.reactions))
            }
        }
}
