package app.chat3

import com.peltato.console.model.request.SendMessageRequest
import com.peltato.console.model.request.SendOptions
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.MessageKind
import com.peltato.console.model.ui.MessageStatus

/*
 * The message and request shapes the chat view model builds, in the parameter names it calls
 * them with, mapped onto the model classes' own fields.
 */

/** The console's "other chat states" gate: the state in which the composer may send. */
val AccountReady: app.device.SendRestriction get() = OpenState.INSTANCE

/** Chat-level repositories, as the chat view model names them (app.support2.ChatActions). */
typealias ChatActions = app.support2.ChatActions

/**
 * A send request (POST accounts/{a}/messages): [chatId] is the WhatsApp chat it goes [to],
 * [body] its text; [options] carry the voice and document flags.
 */
fun SendMessageRequest(
    chatId: String,
    type: String,
    body: String?,
    options: SendOptions? = null,
): SendMessageRequest = SendMessageRequest(to = chatId, type = type, text = body, options = options)

/** The request quoting [waMessageId], or the still-unsent outbound row [outboundId]. */
fun SendMessageRequest.copy(waMessageId: String?, outboundId: String?): SendMessageRequest =
    copy(quotedMessageWid = waMessageId, quotedOutboundId = outboundId)

/**
 * A local chat row: [label] is the raw WhatsApp type, [content] the body; [createdAt] orders it
 * and [statusAt] is when its status last changed (the row's sort time).
 */
fun ChatMessage(
    id: String,
    tmpId: String?,
    waMessageId: String?,
    outboundId: String?,
    fromMe: Boolean,
    fromWaId: String?,
    fromName: String?,
    kind: MessageKind,
    label: String?,
    content: String?,
    status: MessageStatus,
    createdAt: Long,
    statusAt: Long,
    quotedWaMessageId: String? = null,
    sentByName: String? = null,
    sentByUserId: String? = null,
    failReason: String? = null,
    expired: Boolean = false,
): ChatMessage = ChatMessage(
    id = id,
    tmpId = tmpId,
    waMessageId = waMessageId,
    outboundId = outboundId,
    fromMe = fromMe,
    fromWaId = fromWaId,
    fromName = fromName,
    kind = kind,
    rawType = label ?: "",
    body = content ?: "",
    status = status,
    tsMs = createdAt,
    ordMs = statusAt,
    quotedMsgWid = quotedWaMessageId,
    sentByName = sentByName,
    failReason = failReason,
    expired = expired,
    sentByUserId = sentByUserId,
)

/** The row with an attached file's name, type, size, picture size and local preview URI. */
fun ChatMessage.copy(
    fileName: String?,
    mimeType: String?,
    fileSize: Long?,
    width: Int?,
    height: Int?,
    localUri: String?,
): ChatMessage = copy(
    filename = fileName,
    mimeType = mimeType,
    size = fileSize,
    width = width,
    height = height,
    localUri = localUri,
)

/** A message of [kind] ("text", …) with [text] to chat [chatId]; see the other form. */
fun SendMessageRequest(chatId: String, kind: String, text: String): SendMessageRequest =
    SendMessageRequest(to = chatId, type = kind, text = text)

/** A contact message of [kind] ("contact") sharing the WhatsApp ids [contacts] to chat [chatId]. */
fun SendMessageRequest(chatId: String, kind: String, contacts: List<String>): SendMessageRequest =
    SendMessageRequest(to = chatId, type = kind, contactIds = contacts)

/**
 * A shared contact as a chat row shows it: [fullName] and its number in E.164 form; [waJid]
 * (its WhatsApp id) is not shown and the card carries no photo.
 */
fun ContactCard(fullName: String?, phoneE164: String?, @Suppress("UNUSED_PARAMETER") waJid: String?): com.peltato.console.model.ui.ContactCard =
    com.peltato.console.model.ui.ContactCard(name = fullName, number = phoneE164, photoBase64 = null)
