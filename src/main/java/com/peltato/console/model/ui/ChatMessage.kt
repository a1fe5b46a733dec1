/*
 * Turns a WaMessage response into an immutable chat-row model and reconciles two copies of the
 * same message. from() picks a MessageKind from the raw type, blanks long base64-like bodies, and
 * reads extra flags, durations, quotes, locations, vcards and call details from the raw JSON
 * object through type-checked helpers that yield null or false instead of throwing. mergedWith()
 * combines a local temporary copy with a server copy, and ORDER sorts rows by timestamp, then
 * received time, then id.
 */
package com.peltato.console.model.ui

import app.chat2.DateFormats
import app.chat2.PhoneNumbers
import com.peltato.console.model.response.WaMessage
import com.peltato.console.model.response.WaReaction
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

data class ChatMessage(
    val id: String,
    val tmpId: String? = null,
    val waMessageId: String?,
    val outboundId: String? = null,
    val fromMe: Boolean,
    val fromWaId: String?,
    val fromName: String?,
    val kind: MessageKind,
    val rawType: String,
    val body: String,
    val mediaId: String? = null,
    val mediaUnavailable: Boolean = false,
    val filename: String? = null,
    val mimeType: String? = null,
    val size: Long? = null,
    val pages: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
    val status: MessageStatus,
    val tsMs: Long,
    val ordMs: Long,
    val quotedMsgWid: String? = null,
    val quotedPreview: QuotedPreview? = null,
    val revoked: Boolean = false,
    val starred: Boolean = false,
    val edited: Boolean = false,
    val pinned: Boolean = false,
    val forwarded: Boolean = false,
    val durationSec: Int? = null,
    val reactors: Map<String, String> = emptyMap(),
    val sentByName: String? = null,
    val system: SystemNotice? = null,
    val unsupported: UnsupportedKind? = null,
    val location: SharedLocation? = null,
    val contacts: List<ContactCard>? = null,
    val call: CallInfo? = null,
    val localUri: String? = null,
    val failReason: String? = null,
    val expired: Boolean = false,
    val sentByUserId: String? = null,
    val deliveredAt: String? = null,
    val readAt: String? = null
) {
    /**
     * Counts how many reactors chose each emoji, most frequent first; reactors {a=👍, b=👍, c=❤}
     * gives [👍 to 2, ❤ to 1].
     */
    val reactions: List<Pair<String, Int>>
        get() = reactors.values.groupingBy { it }.eachCount().entries
            .sortedByDescending { it.value }
            .map { it.key to it.value }

    /**
     * Ids with the TMP_PREFIX mark local copies; mergedWith uses this to choose the base copy and
     * the surviving id.
     */
    val isTemp: Boolean get() = id.startsWith(TMP_PREFIX)

    /**
     * A body that is blank, the media placeholder or just the file name is not shown as a caption,
     * so a document whose body equals its filename has no caption.
     */
    val caption: String?
        get() = if (body.isBlank() || body == MEDIA_PLACEHOLDER || body == filename) null else body

    /**
     * Only messages from others count, leaving out call logs and system notices.
     */
    val isCountableInbound: Boolean
        get() = !fromMe && kind != MessageKind.CALL && system == null

    val isSticker: Boolean get() = rawType == "sticker"

    val isVoiceNote: Boolean get() = rawType == "ptt"

    /**
     * Both the given phone and each reactor key go through normalizeJid, so differently written
     * forms of one number still match; an empty normalized key returns null at once.
     */
    fun reactionOf(phone: String?): String? {
        val key = PhoneNumbers.normalizeJid(phone).ifEmpty { return null }
        return reactors.entries.firstNotNullOfOrNull { if (PhoneNumbers.normalizeJid(it.key) == key) it.value else null }
    }

    /**
     * Status resolution: an incoming FAILED wins when this copy is PENDING or the incoming copy is
     * not temporary, so a failed temporary echo cannot knock back a SENT server copy; otherwise
     * the higher rank wins and equal ranks go to the incoming copy.
     */
    fun mergedWith(incoming: ChatMessage): ChatMessage {
        val incomingIsTemp = incoming.isTemp
        // Keeps this body when the incoming body is blank, or when it is only the media
        // placeholder and this copy has real text, so a typed caption survives a bare "[media]"
        // update.
        val keepOwnBody = incoming.body.isBlank() || (incoming.body == MEDIA_PLACEHOLDER && body.isNotBlank())
        val mergedStatus = when {
            incoming.status == MessageStatus.FAILED ->
                if (status == MessageStatus.PENDING || !incomingIsTemp) MessageStatus.FAILED else status
            incoming.status.rank >= status.rank -> incoming.status
            else -> status
        }
        // A temporary incoming copy is merged into this message; otherwise the incoming one is the base
        val base = if (incomingIsTemp) this else incoming
        // Fields not listed come from the base copy; nullable ids and receipts prefer the incoming
        // value when non-null, and revoked, edited and forwarded are OR-ed so a flag once set is
        // never cleared by a later copy.
        return base.copy(
            id = if (isTemp && !incomingIsTemp) incoming.id else id,
            tmpId = tmpId ?: incoming.tmpId,
            waMessageId = incoming.waMessageId ?: waMessageId,
            outboundId = incoming.outboundId ?: outboundId,
            body = if (keepOwnBody) body else incoming.body,
            status = mergedStatus,
            quotedMsgWid = incoming.quotedMsgWid ?: quotedMsgWid,
            quotedPreview = incoming.quotedPreview ?: quotedPreview,
            revoked = revoked || incoming.revoked,
            edited = edited || incoming.edited,
            forwarded = forwarded || incoming.forwarded,
            sentByName = incoming.sentByName ?: sentByName,
            sentByUserId = incoming.sentByUserId ?: sentByUserId,
            deliveredAt = incoming.deliveredAt ?: deliveredAt,
            readAt = incoming.readAt ?: readAt,
            failReason = (if (mergedStatus == MessageStatus.FAILED) (incoming.failReason ?: failReason) else null),
            expired = (if (mergedStatus == MessageStatus.FAILED) (incoming.expired || expired) else false),
        )
    }

    /**
     * Writes every constructor property in declaration order.
     */
    override fun toString(): String = buildString {
        append("ChatMessage(id=").append(id)
        append(", tmpId=").append(tmpId)
        append(", waMessageId=").append(waMessageId)
        append(", outboundId=").append(outboundId)
        append(", fromMe=").append(fromMe)
        append(", fromWaId=").append(fromWaId)
        append(", fromName=").append(fromName)
        append(", kind=").append(kind)
        append(", rawType=").append(rawType)
        append(", body=").append(body)
        append(", mediaId=").append(mediaId)
        append(", mediaUnavailable=").append(mediaUnavailable)
        append(", filename=").append(filename)
        append(", mimeType=").append(mimeType)
        append(", size=").append(size)
        append(", pages=").append(pages)
        append(", width=").append(width)
        append(", height=").append(height)
        append(", status=").append(status)
        append(", tsMs=").append(tsMs)
        append(", ordMs=").append(ordMs)
        append(", quotedMsgWid=").append(quotedMsgWid)
        append(", quotedPreview=").append(quotedPreview)
        append(", revoked=").append(revoked)
        append(", starred=").append(starred)
        append(", edited=").append(edited)
        append(", pinned=").append(pinned)
        append(", forwarded=").append(forwarded)
        append(", durationSec=").append(durationSec)
        append(", reactors=").append(reactors)
        append(", sentByName=").append(sentByName)
        append(", system=").append(system)
        append(", unsupported=").append(unsupported)
        append(", location=").append(location)
        append(", contacts=").append(contacts)
        append(", call=").append(call)
        append(", localUri=").append(localUri)
        append(", failReason=").append(failReason)
        append(", expired=").append(expired)
        append(", sentByUserId=").append(sentByUserId)
        append(", deliveredAt=").append(deliveredAt)
        append(", readAt=").append(readAt)
        append(')')
    }

    companion object {
        /**
         * Body given by from() to media messages without text; caption and mergedWith treat it as
         * no real text.
         */
        const val MEDIA_PLACEHOLDER = "[media]"
        const val TMP_PREFIX = "tmp-"

        /**
         * A "rich_response" only counts as an image when it has media and an image MIME type; a
         * null MIME type is read as empty and gives false.
         */
        fun isBotImage(rawType: String?, hasMedia: Boolean, mimeType: String?): Boolean =
            rawType == "rich_response" && hasMedia && (mimeType ?: "").startsWith("image/")

        /**
         * Unknown or null types fall back to TEXT, which unsupportedOf relies on to spot types it
         * cannot show.
         */
        fun kindOf(rawType: String?): MessageKind = when (rawType) {
            "ptt", "audio" -> MessageKind.AUDIO
            "image", "sticker" -> MessageKind.IMAGE
            "video", "gif" -> MessageKind.VIDEO
            "document" -> MessageKind.DOCUMENT
            "location" -> MessageKind.LOCATION
            "vcard", "multi_vcard" -> MessageKind.CONTACT
            "call_log" -> MessageKind.CALL
            else -> MessageKind.TEXT
        }

        /**
         * tsMs alone can tie, so ordMs and then id break ties; unparseable timestamps become 0 and
         * sort first.
         */
        val ORDER: Comparator<ChatMessage> =
            compareBy(ChatMessage::tsMs, ChatMessage::ordMs, ChatMessage::id)

        /** The keys of [ORDER], one by one, for callers that build the comparison from selectors. */
        fun sortKeyByTsMs(m: ChatMessage): Comparable<*> = m.tsMs

        fun sortKeyByOrdMs(m: ChatMessage): Comparable<*> = m.ordMs

        fun sortKeyById(m: ChatMessage): Comparable<*> = m.id

        /**
         * The kind check for bot images runs before kindOf, because kindOf alone would file a
         * "rich_response" as TEXT.
         */
        fun from(m: WaMessage): ChatMessage {
            val rawType = m.type.orEmpty()
            val kind = when {
                isBotImage(rawType, m.hasMedia == true, m.mediaMime) -> MessageKind.IMAGE
                else -> kindOf(rawType)
            }
            val obj = m.rawObject
            val rawBody = m.body.orEmpty()
            // Long non-text bodies made only of base64-like characters are inline media data, not text
            val mediaish = kind != MessageKind.TEXT && rawBody.length >= 200 &&
                rawBody.all { it.isLetterOrDigit() || it in "+/=\n " }
            // A 300-character run of letters and slashes on a document message becomes "", and
            // later the media placeholder if the message has media.
            val body = if (mediaish) "" else rawBody
            val mediaBacked = m.hasMedia == true
            // ordMs uses the received time, falling back to the creation time when none is given.
            val receivedAt = m.receivedAt ?: m.createdAt

            // A message counts as forwarded if either the raw flag is set or its forwarding score
            // is above zero.
            val forwarded = obj.bool("isForwarded") ||
                (obj.double("forwardingScore") ?: 0.0) > 0.0
            val fromMe = m.fromMe == true
            // mediaUnavailable means media is claimed and a media id exists but no MIME type came
            // with it; a zero or negative raw duration gives a null durationSec, and location,
            // contacts and call are only parsed for their matching kind.
            return ChatMessage(
                id = m.id,
                waMessageId = m.waMessageId,
                fromMe = fromMe,
                fromWaId = m.fromWaId,
                fromName = m.fromName ?: obj.string("notifyName"),
                kind = kind,
                rawType = rawType,
                body = body.ifEmpty { if (mediaBacked) MEDIA_PLACEHOLDER else "" },
                mediaId = m.mediaId,
                mediaUnavailable = mediaBacked && m.mediaId != null && m.mediaMime.isNullOrEmpty(),
                filename = m.mediaFilename,
                mimeType = m.mediaMime,
                size = m.mediaSize,
                pages = m.mediaPages,
                width = m.mediaWidth,
                height = m.mediaHeight,
                status = MessageStatus.fromAck(m.ack),
                tsMs = m.timestamp.toEpochMilliOrZero(),
                ordMs = receivedAt.toEpochMilliOrZero(),
                quotedMsgWid = m.quotedMsgWid,
                quotedPreview = obj.quotedPreview(),
                revoked = m.revoked == true || rawType == "revoked",
                starred = m.starred == true,
                edited = m.edited == true,
                pinned = m.pinned == true,
                forwarded = forwarded,
                durationSec = obj.double("duration")?.takeIf { it > 0.0 }?.toInt(),
                reactors = reactors(m.reactions ?: emptyMap()),
                sentByName = m.sentByName,
                sentByUserId = m.sentByUserId,
                deliveredAt = m.deliveredAt,
                readAt = m.readAt,
                system = rawType.systemNotice(m.body, obj),
                unsupported = unsupportedOf(rawType, m.body, mediaBacked),
                location = if (kind == MessageKind.LOCATION) obj.location() else null,
                contacts = if (kind == MessageKind.CONTACT) m.contacts() else null,
                call = if (kind == MessageKind.CALL) m.call(fromMe) else null,
            )
        }

        /**
         * Entries with a null or empty emoji are dropped, so a cleared reaction leaves no reactor
         * behind.
         */
        fun reactors(reactions: Map<String, WaReaction>): Map<String, String> =
            reactions.mapNotNull { (wid, rx) ->
                rx.emoji?.takeIf { it.isNotEmpty() }?.let { wid to it }
            }.toMap()

        /**
         * Splits on underscores and takes the third part, or the last part when there are fewer;
         * "a_b_c_d" gives "c" and "abc" gives "abc".
         */
        fun stanza(wid: String): String {
            val parts = wid.split('_')
            return if (parts.size >= 3) parts[2] else parts.last()
        }

        /**
         * A type that is not "chat", "revoked" or a system type, maps to TEXT, has no media and
         * has a blank body is unsupported; a null type is read as "" and so becomes OTHER when the
         * body is blank.
         */
        fun unsupportedOf(rawType: String?, body: String?, hasMedia: Boolean): UnsupportedKind? {
            val type = rawType ?: ""
            if (type != "chat" && type != "revoked" && type !in SYSTEM_TYPES &&
                kindOf(type) == MessageKind.TEXT && !hasMedia && body.isNullOrBlank()
            ) {
                return if (type == "rich_response") UnsupportedKind.META_AI else UnsupportedKind.OTHER
            }
            return null
        }

        /**
         * A null or unparseable timestamp gives 0L rather than failing the whole conversion.
         */
        private fun String?.toEpochMilliOrZero(): Long = DateFormats.parseInstant(this)?.toEpochMilli() ?: 0L

        /**
         * Returns null when "quotedMsg" is missing or not an object, and also when all five
         * preview fields are empty, so an empty quote block shows nothing.
         */
        private fun JsonObject?.quotedPreview(): QuotedPreview? {
            val q = this?.get("quotedMsg")?.takeIf { it is JsonObject }?.asJsonObject ?: return null
            val preview = QuotedPreview(
                q.quotedPreview("type"),
                q.quotedPreview("body"),
                q.quotedPreview("filename"),
                q.quotedPreview("author"),
                q.quotedPreview("thumb"),
            )
            return preview.takeIf { listOf(it.type, it.body, it.filename, it.author, it.thumb).any { v -> v != null } }
        }

        /**
         * Empty strings count as absent so they do not defeat the all-null check above.
         */
        private fun JsonObject?.quotedPreview(key: String): String? =
            this.string(key)?.takeIf { it.isNotEmpty() }

        /**
         * A non-empty trimmed body wins as literal text; only without one is the kind chosen from
         * the subtype, then from the type itself, ending in OTHER.
         */
        private fun String.systemNotice(bodyRaw: String?, obj: JsonObject?): SystemNotice? {
            if (this !in SYSTEM_TYPES) return null
            bodyRaw?.trim()?.takeIf(String::isNotEmpty)?.let { return SystemNotice(SystemNoticeKind.LITERAL, it) }
            val kind = when (obj.string("subtype")) {
                "subject" -> SystemNoticeKind.GROUP_NAME_CHANGED
                "description" -> SystemNoticeKind.GROUP_DESCRIPTION_CHANGED
                "create" -> SystemNoticeKind.GROUP_CREATED
                "invite", "add" -> SystemNoticeKind.MEMBERS_ADDED
                "leave" -> SystemNoticeKind.MEMBER_LEFT
                "remove" -> SystemNoticeKind.MEMBER_REMOVED
                "picture" -> SystemNoticeKind.GROUP_PHOTO_CHANGED
                else -> when (this) {
                    "gp2", "group_notification" -> SystemNoticeKind.GROUP_UPDATED
                    "e2e_notification" -> SystemNoticeKind.SECURITY_CODE_CHANGED
                    else -> SystemNoticeKind.OTHER
                }
            }
            return SystemNotice(kind)
        }

        /**
         * Shared by systemNotice and unsupportedOf, so system rows are never reported as
         * unsupported.
         */
        private val SYSTEM_TYPES: Set<String> = setOf(
            "e2e_notification", "gp2", "group_notification", "notification",
            "notification_template", "broadcast_notification", "protocol", "debug",
        )

        /**
         * A missing key, a null object or a value of another JSON type gives false instead of
         * throwing.
         */
        private fun JsonObject?.bool(key: String): Boolean =
            this?.get(key)?.takeIf { it is JsonPrimitive && it.asJsonPrimitive.isBoolean }?.asBoolean == true

        /**
         * Only numeric primitives are read; strings holding numbers give null.
         */
        private fun JsonObject?.double(key: String): Double? =
            this?.get(key)?.takeIf { it is JsonPrimitive && it.asJsonPrimitive.isNumber }?.asDouble

        /**
         * Returns null for non-string primitives, objects, arrays and JSON null.
         */
        private fun JsonElement.primitiveString(): String? =
            takeIf { it is JsonPrimitive && it.asJsonPrimitive.isString }?.asString

        private fun JsonObject?.string(key: String): String? =
            this?.get(key)?.primitiveString()

        /**
         * Video and group flags also fire when those words appear anywhere in the gathered text,
         * not only in the raw booleans.
         */
        private fun WaMessage.call(fromMe: Boolean): CallInfo {
            val obj = rawObject
            // All primitive string values of the raw object plus the body, searched for call keywords
            val source = (obj?.asMap()?.entries ?: emptySet())
                .mapNotNull { it.value.primitiveString() }
                .joinToString(" ")
            val text = "$source ${body.orEmpty()}".lowercase()
            // Takes the first non-negative value among the three keys, so a zero in "callDuration"
            // wins over a positive "duration".
            val duration = listOf("callDuration", "duration", "callLogDuration")
                .firstNotNullOfOrNull { key -> obj.double(key)?.takeIf { it >= 0.0 } }?.toInt()
            val declined = obj.bool("rejected") || DECLINED_WORDS.containsMatchIn(text)
            val missed = MISSED_WORDS.containsMatchIn(text)
            // A positive duration alone is enough to count the call as answered.
            val answered = (duration ?: 0) > 0 || ANSWERED_WORDS.containsMatchIn(text)
            return CallInfo(
                obj.bool("isVideo") || obj.bool("isVideoCall") || "video" in text,
                obj.bool("isGroup") || "group" in text,
                fromMe,
                when {
                    // Order matters: text "no_answer" also matches the answered words, but missed
                    // is tested first, so it yields MISSED; a declined match beats both.
                    declined -> CallInfo.Outcome.DECLINED
                    missed -> CallInfo.Outcome.MISSED
                    answered -> CallInfo.Outcome.ANSWERED
                    else -> CallInfo.Outcome.UNKNOWN
                },
                duration,
            )
        }
        /**
         * Unanchored patterns matched against lowercased text, so any substring counts.
         */
        private val DECLINED_WORDS = Regex("""reject|declin""")
        private val MISSED_WORDS = Regex("""miss|silenc|no[_\s-]?answer|unavailable|timeout|cancel""")
        private val ANSWERED_WORDS = Regex("""accept|connect|answer""")

        /**
         * Both coordinates are required; the "loc" text gives the place name on its first line and
         * the address on its second, with blank lines becoming null.
         */
        private fun JsonObject?.location(): SharedLocation? {
            val lat = this.double("lat") ?: return null
            val lng = this.double("lng") ?: return null
            val lines = this.string("loc")?.split("\n").orEmpty()
            val name = lines.getOrNull(0)?.trim()?.takeIf { it.isNotEmpty() }
            val address = lines.getOrNull(1)?.trim()?.takeIf { it.isNotEmpty() }
            return SharedLocation(lat, lng, name, address)
        }

        /**
         * A multi-vcard reads "vcardList" entries that are either plain strings or objects with a
         * "vcard" string; any other type reads the body as one vcard. No cards at all gives null,
         * not an empty list.
         */
        private fun WaMessage.contacts(): List<ContactCard>? {
            val cards = (if (type == "multi_vcard") {
                rawObject?.get("vcardList")?.takeIf { it is JsonArray }?.asJsonArray?.asList()?.mapNotNull { el ->
                    el.primitiveString()
                        ?: (el.takeIf { it is JsonObject }?.asJsonObject).string("vcard")
                }
            } else {
                body?.takeIf { it.isNotEmpty() }?.let { listOf(it) }
            }).orEmpty().ifEmpty { null } ?: return null
            return cards.map { parseVcard(it) }
        }

        /**
         * The phone comes from a TEL line, else from a waid digit run prefixed with "+", and the
         * name falls back to the phone; only a base64 photo on a single line is picked up.
         */
        fun parseVcard(vcard: String): ContactCard {
            val name = vcard.vcardField("^FN:(.+)$")
            val tel = vcard.vcardField("^TEL[^:]*:(.+)$")
                ?: vcard.vcardField("waid=(\\d+)")?.let { "+$it" }
            val photo = vcard.vcardField("^PHOTO[^:]*(?:BASE64|ENCODING=b)[^:]*:([A-Za-z0-9+/=]+)$")
            return ContactCard(name ?: tel, tel, photo)
        }

        /**
         * Multiline lets the anchors in the patterns match each vcard line; the first match's
         * group is trimmed, and no match gives null.
         */
        private fun String.vcardField(pattern: String): String? =
            Regex(pattern, setOf(RegexOption.MULTILINE, RegexOption.IGNORE_CASE))
                .find(this)?.groupValues?.getOrNull(1)?.trim()
    }
}
