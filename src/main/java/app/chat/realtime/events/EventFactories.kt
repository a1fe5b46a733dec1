package app.chat.realtime.events

import app.chat.realtime.ChatUpdated as ChatUpdatedEvent
import app.chat.realtime.GroupUpdated as GroupUpdatedEvent
import app.chat.realtime.MessageAck as MessageAckEvent
import app.chat.realtime.MessageEdited as MessageEditedEvent
import app.chat.realtime.OutboundFailed as OutboundFailedEvent
import app.chat.realtime.OutboundSent as OutboundSentEvent
import app.chat.realtime.Pinned as PinnedEvent
import app.chat.realtime.Reaction as ReactionEvent
import app.chat2.DescriptionPatch
import app.chat2.GroupAccess
import com.peltato.console.model.response.WaReaction

/*
 * Kotlin entry points for building the realtime events, which are Java classes: Kotlin may not
 * call a Java constructor with named arguments, so ChatSyncManager imports these by name and
 * passes the payload's names (messageWid, senderJid, waChatId, settings, ...). Each one only
 * forwards its arguments, in the constructor's order, to the Java class, whose fields keep the
 * names their readers use (contactId, wid, senderId, whatsappChatId, access, ...).
 * They stand in a package of their own so they never compete with the constructors themselves.
 */

fun OutboundSent(accountId: String, outboundId: String, messageWid: String, sentByName: String?) =
    OutboundSentEvent(accountId, outboundId, messageWid, sentByName)

fun OutboundFailed(accountId: String, expired: Boolean, outboundId: String, reason: String?) =
    OutboundFailedEvent(accountId, expired, outboundId, reason)

fun MessageAck(accountId: String, messageWid: String, ack: Int?, deliveredAt: String?, readAt: String?) =
    MessageAckEvent(accountId, messageWid, ack, deliveredAt, readAt)

fun MessageEdited(accountId: String, messageWid: String, body: String?) =
    MessageEditedEvent(accountId, messageWid, body)

fun Pinned(accountId: String, messageWid: String, pinned: Boolean) =
    PinnedEvent(accountId, messageWid, pinned)

fun Reaction(
    accountId: String,
    messageWid: String,
    reactions: Map<String, WaReaction>,
    chatId: String?,
    senderJid: String?,
    emoji: String?,
) = ReactionEvent(accountId, messageWid, reactions, chatId, senderJid, emoji)

/** [assignedUserIdPresent] tells an explicit unassignment (present, null id) from no change. */
fun ChatUpdated(
    accountId: String,
    chatId: String,
    unread: Int?,
    archived: Boolean?,
    assignedUserIdPresent: Boolean,
    assignedUserId: String?,
) = ChatUpdatedEvent(accountId, chatId, unread, archived, assignedUserIdPresent, assignedUserId)

/** [settings] carries the group's settings and admin rights as read from the raw payload. */
fun GroupUpdated(
    accountId: String,
    chatId: String?,
    waChatId: String?,
    settings: GroupAccess,
    description: DescriptionPatch,
) = GroupUpdatedEvent(accountId, chatId, waChatId, settings, description)
