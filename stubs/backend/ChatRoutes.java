package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Part of the stand-in for the console backend: chats and messages. Sending (through the outbound
 * queue of {@link State}), message actions (react, revoke, pin, forward, edit, star, delivery), the
 * chat lists, searches and counts of the inbox, per-chat actions (assign, tags, note, pin, mute,
 * read, unread, archive, delete, open, look-up, typing), the catch-up log and the message history.
 * A run plays the messaging network through {@link #incoming}, {@link #delivered} and
 * {@link #contactReads}.
 */
public final class ChatRoutes {
    /** Filters of GET chats and POST chats/read-all (InboxFilter's wire values; null is every chat). */
    static final Set<String> FILTERS = Set.of("contact", "group", "mine", "unread", "archived", "unassigned");
    private static final Pattern WA_ID = Pattern.compile("^(\\d{5,20}@(c\\.us|lid)|[\\d-]{5,40}@g\\.us)$");
    private static final Pattern DURATION = Pattern.compile("^(\\d{1,4})([mhdw])$");
    /** How long after sending a text may be edited, and a message revoked for everyone (WhatsApp's windows). */
    private static final Duration EDIT_WINDOW = Duration.ofMinutes(15);
    private static final Duration REVOKE_WINDOW = Duration.ofHours(60);
    private static final int MAX_TEXT = 65536;
    private static final long MAX_MEDIA = 100L * 1024 * 1024;

    private final ConsoleBackend backend;
    /** Media sent through the stand-in, by mediaId: the raw bytes ... */
    public final Map<String, byte[]> media = new LinkedHashMap<>();
    /** ... and their MIME type. */
    public final Map<String, String> mediaMime = new LinkedHashMap<>();

    ChatRoutes(ConsoleBackend backend) {
        this.backend = backend;
    }

    void register(Router r) {
        r.add("POST", "accounts/{accountId}/messages", this::send);
        r.add("POST", "accounts/{accountId}/messages/react", this::react);
        r.add("POST", "accounts/{accountId}/messages/revoke", this::revoke);
        r.add("POST", "accounts/{accountId}/messages/pin", this::pinMessage);
        r.add("POST", "accounts/{accountId}/messages/forward", this::forward);
        r.add("POST", "accounts/{accountId}/messages/edit", this::edit);
        r.add("POST", "accounts/{accountId}/messages/star", this::star);
        r.add("POST", "accounts/{accountId}/messages/delivery", this::delivery);
        r.add("GET", "chats", this::listChats);
        r.add("GET", "chats/search", this::searchChats);
        r.add("GET", "chats/message-search", this::searchMessages);
        r.add("GET", "chats/member-search", this::searchMembers);
        r.add("GET", "chats/counts", this::counts);
        r.add("POST", "chats/read-all", this::readAllChats);
        r.add("POST", "chats/{chatId}/assign", this::assign);
        r.add("POST", "chats/{chatId}/tags", this::tags);
        r.add("POST", "chats/{chatId}/note", this::note);
        r.add("POST", "chats/{chatId}/pin", this::pinChat);
        r.add("GET", "chats/{chatId}/messages", this::messages);
        r.add("DELETE", "accounts/{accountId}/chats/{chatId}", this::deleteChat);
        r.add("POST", "accounts/{accountId}/chats/open", this::openChat);
        r.add("GET", "accounts/{accountId}/chats/lookup", this::lookup);
        r.add("POST", "accounts/{accountId}/chats/{chatId}/typing", this::typing);
        r.add("POST", "accounts/{accountId}/chats/{chatId}/read", this::read);
        r.add("POST", "accounts/{accountId}/chats/{chatId}/mute", this::mute);
        r.add("POST", "accounts/{accountId}/chats/{chatId}/unread", this::unread);
        r.add("POST", "accounts/{accountId}/chats/{chatId}/archive", this::archive);
        r.add("POST", "accounts/{accountId}/read-all", this::readAllOfAccount);
        r.add("GET", "accounts/{accountId}/changes", this::changes);
    }

    // --- the messaging network, played by a run ---

    /**
     * A contact (or, with a group's waChatId, a member of it) writes to the account: the message is
     * stored and message.received goes out; a group learns the sender as a participant. Answers the message.
     */
    public JsonObject incoming(String accountId, String waChatId, String fromWaId, String fromName, String body) {
        State s = backend.state;
        synchronized (s) {
            JsonObject account = s.accounts.get(accountId);
            if (account == null) throw new IllegalArgumentException("No account " + accountId);
            if (!"READY".equals(J.str(account, "status"))) throw new IllegalStateException("Account " + accountId + " is not READY");
            String chatWid = waId(waChatId);
            String from = fromWaId == null ? chatWid : waId(fromWaId);
            return s.receive(account, chatWid, from, fromName, body);
        }
    }

    /** The contact's phone receives a message the account sent (by id or waMessageId): ack 2, message.ack. */
    public void delivered(String messageId) {
        contactAck(messageId, 2);
    }

    /** The contact reads a message the account sent (by id or waMessageId): ack 3, message.ack. */
    public void contactReads(String messageId) {
        contactAck(messageId, 3);
    }

    private void contactAck(String messageId, int ack) {
        State s = backend.state;
        synchronized (s) {
            JsonObject m = s.messages.get(messageId);
            if (m == null) {
                for (JsonObject x : s.messages.values()) if (messageId.equals(J.str(x, "waMessageId"))) m = x;
            }
            if (m == null) throw new IllegalArgumentException("No message " + messageId);
            if (!J.bool(m, "fromMe")) throw new IllegalArgumentException("Message " + messageId + " was not sent by the account");
            if (J.num(m, "ack", 0) < ack) s.ack(m, ack);
        }
    }

    // --- sending ---

    /** POST accounts/{accountId}/messages: SendMessageRequest -> WaSendResult (queued, or sent at once on a READY account). */
    private Object send(Call c) {
        State s = c.state;
        JsonObject account = s.accountFor(c.userId(), c.param("accountId"));
        JsonObject body = c.body();
        String to = c.need("to");
        String type = c.need("type").toLowerCase(Locale.ROOT);
        int priority = (int) J.num(body, "priority", 1);
        if (priority < 0 || priority > 10) throw ApiError.badRequest("priority must be between 0 and 10");
        JsonArray mentioned = new JsonArray();
        if (body.get("mentions") instanceof JsonArray list) {
            for (JsonElement e : list) {
                if (!e.isJsonPrimitive()) throw ApiError.badRequest("mentions must be a list of WhatsApp ids");
                mentioned.add(waId(e.getAsString()));
            }
        }
        JsonObject chat = findChat(account, to);
        JsonObject quote = quote(account, chat, body);
        // the media is kept last, once the request is known to be good
        JsonObject fields = messageFields(account, body, type);
        if (quote != null) {
            fields.add("quotedMsgWid", quote.remove("wid"));
            raw(fields).add("quotedMsg", quote);
        }
        if (!mentioned.isEmpty()) raw(fields).add("mentionedIds", mentioned);
        if (chat == null) chat = s.newChat(account, waId(to), null, false);
        JsonObject row = s.queueSend(account, chat, fields, c.userId(), "console", priority);
        return sendResult(s, row);
    }

    /** The WaSendResult of an outbound row: its id and status, and once SENT the message's id, ack and time. */
    public static JsonObject sendResult(State s, JsonObject row) {
        String status = J.str(row, "status");
        JsonObject m = s.messages.get(J.str(row, "_messageId"));
        return J.obj("id", J.str(row, "id"), "status", status, "queued", "QUEUED".equals(status),
                "waMessageId", m == null ? null : J.str(m, "waMessageId"), "ack", m == null ? null : m.get("ack"),
                "timestamp", m == null ? null : J.str(m, "timestamp"));
    }

    /** The message fields of a send request of [type]: WhatsApp's own type, body, media, location or contact cards. */
    private JsonObject messageFields(JsonObject account, JsonObject body, String type) {
        String text = J.str(body, "text");
        if (text != null && text.length() > MAX_TEXT) throw ApiError.badRequest("text is longer than " + MAX_TEXT + " characters");
        String caption = text == null || text.isBlank() ? null : text;
        JsonObject options = body.get("options") instanceof JsonObject o ? o : new JsonObject();
        switch (type) {
            case "text", "chat" -> {
                if (caption == null) throw ApiError.badRequest("text is required");
                return J.obj("type", "chat", "body", text, "hasMedia", false);
            }
            case "image", "video", "document", "audio", "ptt", "voice", "media", "sticker" -> {
                if (!(body.get("media") instanceof JsonObject m)) throw ApiError.badRequest("media is required for a " + type + " message");
                return mediaFields(m, type, caption, J.bool(options, "asVoice"), J.bool(options, "asDocument"));
            }
            case "location" -> {
                if (!(body.get("location") instanceof JsonObject l)) throw ApiError.badRequest("location is required");
                double lat = coordinate(l, "latitude", 90);
                double lng = coordinate(l, "longitude", 180);
                String name = blankToNull(J.str(l, "name"));
                String address = blankToNull(J.str(l, "address"));
                String loc = name == null && address == null ? null
                        : (name == null ? "" : name) + (address == null ? "" : "\n" + address);
                return J.obj("type", "location", "body", loc, "hasMedia", false,
                        "raw", J.obj("lat", lat, "lng", lng, "loc", loc));
            }
            case "contact", "vcard", "contacts" -> {
                if (!(body.get("contactIds") instanceof JsonArray ids) || ids.isEmpty()) throw ApiError.badRequest("contactIds is required");
                List<String> cards = new ArrayList<>();
                for (JsonElement e : ids) {
                    if (!e.isJsonPrimitive()) throw ApiError.badRequest("contactIds must be a list of WhatsApp ids");
                    cards.add(vcard(account, waId(e.getAsString())));
                }
                if (cards.size() == 1) return J.obj("type", "vcard", "body", cards.get(0), "hasMedia", false);
                JsonArray list = new JsonArray();
                for (String card : cards) list.add(J.obj("vcard", card));
                return J.obj("type", "multi_vcard", "body", cards.size() + " contacts", "hasMedia", false,
                        "raw", J.obj("vcardList", list));
            }
            default -> throw ApiError.badRequest("Unknown message type " + type);
        }
    }

    /** Decodes inline media, keeps its bytes under a new mediaId and answers the message's media fields. */
    private JsonObject mediaFields(JsonObject m, String type, String caption, boolean asVoice, boolean asDocument) {
        String data = J.str(m, "base64");
        String mime = blankToNull(J.str(m, "mimetype"));
        if (data == null || data.isBlank()) throw ApiError.badRequest("media.base64 is required");
        if (mime == null || !mime.contains("/")) throw ApiError.badRequest("media.mimetype is required");
        mime = mime.trim().toLowerCase(Locale.ROOT);
        byte[] bytes;
        try {
            int comma = data.indexOf(',');
            String b64 = data.startsWith("data:") && comma > 0 ? data.substring(comma + 1) : data;
            bytes = Base64.getMimeDecoder().decode(b64.trim());
        } catch (IllegalArgumentException e) {
            throw ApiError.badRequest("media.base64 is not base64");
        }
        if (bytes.length == 0) throw ApiError.badRequest("media is empty");
        if (bytes.length > MAX_MEDIA) throw new ApiError(413, "Payload Too Large", "media is larger than 100 MB");
        String family = mime.substring(0, mime.indexOf('/'));
        String waType = switch (type) {
            case "voice", "ptt" -> "ptt";
            case "audio" -> asVoice ? "ptt" : "audio";
            case "media" -> asDocument ? "document" : asVoice && family.equals("audio") ? "ptt"
                    : switch (family) { case "image" -> mime.equals("image/webp") ? "sticker" : "image"; case "video" -> "video"; case "audio" -> "audio"; default -> "document"; };
            default -> asDocument ? "document" : type;
        };
        String expected = switch (waType) { case "image", "sticker" -> "image"; case "video" -> "video"; case "ptt", "audio" -> "audio"; default -> null; };
        if (expected != null && !expected.equals(family)) throw ApiError.badRequest("A " + type + " message needs " + expected + "/* media, not " + mime);
        String id = backend.state.newId("media");
        media.put(id, bytes);
        mediaMime.put(id, mime);
        JsonObject f = J.obj("type", waType, "body", caption, "hasMedia", true, "mediaId", id, "mediaMime", mime,
                "mediaFilename", blankToNull(J.str(m, "filename")), "mediaSize", bytes.length, "mediaPages", null,
                "mediaWidth", null, "mediaHeight", null);
        if (family.equals("image")) {
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
                if (img != null) {
                    f.addProperty("mediaWidth", img.getWidth());
                    f.addProperty("mediaHeight", img.getHeight());
                }
            } catch (Exception ignored) {
                // not an image ImageIO knows: sizes stay unknown
            }
        }
        return f;
    }

    /**
     * The quote of a send: a preview of the quoted message (quotedMessageWid, or the message of a
     * queued or sent outbound row) with its WhatsApp id under "wid"; null without one. The quoted
     * message must be in [chat] (null: a chat still to be opened, where nothing can be quoted).
     */
    private JsonObject quote(JsonObject account, JsonObject chat, JsonObject body) {
        State s = backend.state;
        String wid = blankToNull(J.str(body, "quotedMessageWid"));
        String outboundId = blankToNull(J.str(body, "quotedOutboundId"));
        String chatId = chat == null ? "" : J.str(chat, "id");
        JsonObject quoted;
        if (wid != null) {
            quoted = s.messageByWid(J.str(account, "id"), wid);
            if (quoted == null || !chatId.equals(J.str(quoted, "chatId"))) throw ApiError.badRequest("quotedMessageWid is not a message of this chat");
        } else if (outboundId != null) {
            JsonObject row = s.outbound.get(outboundId);
            if (row == null || !chatId.equals(J.str(row, "_chatId"))) throw ApiError.badRequest("quotedOutboundId is not a send to this chat");
            quoted = s.messages.get(J.str(row, "_messageId"));
            // still queued: the quote shows its text, its WhatsApp id is not known yet
            if (quoted == null) return J.obj("wid", null, "type", J.str(J.child(row, "_fields"), "type"), "body", J.str(row, "body"));
        } else {
            return null;
        }
        return J.obj("wid", J.str(quoted, "waMessageId"), "type", J.str(quoted, "type"), "body", J.str(quoted, "body"),
                "filename", J.str(quoted, "mediaFilename"),
                "author", J.bool(quoted, "fromMe") ? J.str(account, "waWid") : J.str(quoted, "fromWaId"));
    }

    /** A vCard for the contact [waId]: the name the account knows it by, else its number. */
    private String vcard(JsonObject account, String waId) {
        if (!waId.endsWith("@c.us")) throw ApiError.badRequest("contactIds must be contacts, not " + waId);
        String digits = waId.substring(0, waId.indexOf('@'));
        JsonObject chat = backend.state.chatByWaId(J.str(account, "id"), waId);
        String name = chat == null ? null : blankToNull(J.str(chat, "name"));
        if (name == null) name = "+" + digits;
        return "BEGIN:VCARD\nVERSION:3.0\nFN:" + name + "\nTEL;type=CELL;waid=" + digits + ":+" + digits + "\nEND:VCARD";
    }

    // --- message actions ---

    /** POST accounts/{accountId}/messages/react: ReactRequest (an empty emoji takes the reaction back); message.reaction. */
    private Object react(Call c) {
        JsonObject account = connected(c);
        JsonObject m = liveMessage(c, account);
        String emoji = J.str(c.body(), "emoji");
        if (emoji == null) throw ApiError.badRequest("emoji is required");
        emoji = emoji.trim();
        if (emoji.codePointCount(0, emoji.length()) > 10) throw ApiError.badRequest("emoji must be a single emoji");
        String me = J.str(account, "waWid");
        JsonObject reactions = J.child(m, "reactions");
        if (emoji.isEmpty()) reactions.remove(me);
        else reactions.add(me, J.obj("emoji", emoji));
        c.state.emit(J.str(account, "id"), "message.reaction", J.obj("chatId", J.str(m, "chatId"),
                "messageWid", J.str(m, "waMessageId"), "reactions", reactions.deepCopy(), "senderId", me, "emoji", emoji));
        return J.ok();
    }

    /**
     * POST accounts/{accountId}/messages/revoke: RevokeRequest. For everyone (own messages, within
     * WhatsApp's window): the message becomes "revoked" and message.revoked goes out; for me: it is
     * removed and message.removed goes out.
     */
    private Object revoke(Call c) {
        State s = c.state;
        JsonObject account = s.accountFor(c.userId(), c.param("accountId"));
        boolean forEveryone = needBool(c, "forEveryone");
        JsonObject m = message(c, account);
        JsonObject chat = s.chats.get(J.str(m, "chatId"));
        if (!forEveryone) {
            s.messages.remove(J.str(m, "id"));
            refreshPreview(chat);
            s.tombstone(m, "message.removed");
            return J.ok();
        }
        requireReady(account);
        if (!J.bool(m, "fromMe")) throw ApiError.forbidden("Only your own messages can be deleted for everyone");
        if (J.bool(m, "revoked")) throw ApiError.badRequest("The message was already deleted");
        if (olderThan(m, REVOKE_WINDOW)) throw ApiError.badRequest("This message is too old to be deleted for everyone");
        m.addProperty("revoked", true);
        m.addProperty("type", "revoked");
        m.add("body", null);
        m.addProperty("hasMedia", false);
        for (String k : new String[] {"mediaId", "mediaMime", "mediaFilename", "mediaSize", "mediaPages", "mediaWidth", "mediaHeight"}) m.remove(k);
        m.add("reactions", new JsonObject());
        refreshPreview(chat);
        s.tombstone(m, "message.revoked");
        return J.ok();
    }

    /** POST accounts/{accountId}/messages/pin: PinMessageRequest; message.pinned. */
    private Object pinMessage(Call c) {
        JsonObject account = connected(c);
        boolean pin = needBool(c, "pin");
        JsonObject m = liveMessage(c, account);
        m.addProperty("pinned", pin);
        c.state.emit(J.str(account, "id"), "message.pinned", J.obj("messageWid", J.str(m, "waMessageId"), "pinned", pin));
        return J.ok();
    }

    /** POST accounts/{accountId}/messages/forward: ForwardRequest; queues a copy (marked forwarded) to each chat of "to" (comma list). */
    private Object forward(Call c) {
        State s = c.state;
        JsonObject account = s.accountFor(c.userId(), c.param("accountId"));
        JsonObject m = liveMessage(c, account);
        String to = c.need("to");
        List<String> targets = new ArrayList<>();
        for (String t : to.split(",")) {
            if (t.isBlank()) continue;
            findChat(account, t.trim());
            targets.add(t.trim());
        }
        if (targets.isEmpty()) throw ApiError.badRequest("to is required");
        for (String t : targets) {
            JsonObject chat = targetChat(account, t, true);
            JsonObject fields = new JsonObject();
            for (String k : new String[] {"type", "body", "hasMedia", "mediaId", "mediaMime", "mediaFilename", "mediaSize",
                    "mediaPages", "mediaWidth", "mediaHeight"}) {
                if (m.has(k)) fields.add(k, m.get(k).deepCopy());
            }
            JsonObject raw = m.get("raw") instanceof JsonObject r ? r.deepCopy() : new JsonObject();
            raw.remove("quotedMsg");
            raw.remove("mentionedIds");
            raw.addProperty("isForwarded", true);
            raw.addProperty("forwardingScore", J.num(raw, "forwardingScore", 0) + 1);
            fields.add("raw", raw);
            s.queueSend(account, chat, fields, c.userId(), "console", 1);
        }
        return J.ok();
    }

    /** POST accounts/{accountId}/messages/edit: EditMessageRequest (own text messages, within 15 minutes); message.edited. */
    private Object edit(Call c) {
        JsonObject account = connected(c);
        JsonObject m = liveMessage(c, account);
        String text = J.str(c.body(), "text");
        if (text == null || text.isBlank()) throw ApiError.badRequest("text is required");
        if (text.length() > MAX_TEXT) throw ApiError.badRequest("text is longer than " + MAX_TEXT + " characters");
        if (!J.bool(m, "fromMe")) throw ApiError.forbidden("Only your own messages can be edited");
        if (!"chat".equals(J.str(m, "type"))) throw ApiError.badRequest("Only text messages can be edited");
        if (olderThan(m, EDIT_WINDOW)) throw ApiError.badRequest("Messages can only be edited within 15 minutes of sending");
        m.addProperty("body", text);
        m.addProperty("edited", true);
        refreshPreview(c.state.chats.get(J.str(m, "chatId")));
        c.state.emit(J.str(account, "id"), "message.edited", J.obj("messageWid", J.str(m, "waMessageId"), "body", text));
        return J.ok();
    }

    /** POST accounts/{accountId}/messages/star: StarRequest. */
    private Object star(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        boolean star = needBool(c, "star");
        message(c, account).addProperty("starred", star);
        return J.ok();
    }

    /** POST accounts/{accountId}/messages/delivery: DeliveryRequest -> WaMessageDelivery from the message's ack. */
    private Object delivery(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        String wid = c.need("waMessageId");
        JsonObject m = c.state.messageByWid(J.str(account, "id"), wid);
        if (m == null) return J.obj("waMessageId", wid, "chatId", null, "ack", null, "known", false, "deliveredTo", 0,
                "readBy", 0, "playedBy", 0, "nobody", null, "reason", "The message is not known to this account");
        JsonObject chat = c.state.chats.get(J.str(m, "chatId"));
        int ack = (int) J.num(m, "ack", 0);
        int recipients = 1;
        if (J.bool(chat, "isGroup")) recipients = Math.max(0, J.array(chat, "_participants").size() - 1);
        boolean fromMe = J.bool(m, "fromMe");
        int delivered = fromMe && ack >= 2 ? recipients : 0;
        boolean nobody = fromMe && !J.bool(m, "revoked") && delivered == 0;
        String reason = !nobody ? null : ack < 1 ? "The message has not left the account yet"
                : recipients == 0 ? "The group has no other members" : "Not delivered to any phone yet";
        return J.obj("waMessageId", wid, "chatId", J.str(m, "chatId"), "ack", ack, "known", true, "deliveredTo", delivered,
                "readBy", fromMe && ack >= 3 ? recipients : 0, "playedBy", fromMe && ack >= 4 ? recipients : 0,
                "nobody", nobody, "reason", reason);
    }

    // --- chat lists, searches and counts ---

    /** GET chats?workspaceId&accountIds&filter&cursor&limit&ids&order: ChatsPage, pinned first, then by last message (newest, or oldest with order=oldest). */
    private Object listChats(Call c) {
        String userId = c.userId();
        String filter = filter(c.query("filter"));
        String order = c.query("order");
        if (order != null && !order.equals("oldest") && !order.equals("newest")) throw ApiError.badRequest("order must be oldest or newest");
        boolean oldest = "oldest".equals(order);
        int limit = limit(c, 50, 200);
        Set<String> ids = null;
        if (c.query("ids") != null) {
            ids = new LinkedHashSet<>();
            for (String id : c.query("ids").split(",")) if (!id.isBlank()) ids.add(id.trim());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject chat : chatsIn(scope(c))) {
            if (ids != null && !ids.contains(J.str(chat, "id"))) continue;
            if (filter != null && !matches(chat, filter, userId)) continue;
            list.add(chat);
        }
        Comparator<JsonObject> order2 = chatOrder(oldest);
        list.sort(order2);
        int from = 0;
        String cursor = c.query("cursor");
        if (cursor != null) {
            JsonObject key = decodeCursor(cursor);
            while (from < list.size() && order2.compare(list.get(from), key) <= 0) from++;
        }
        List<JsonObject> page = list.subList(from, Math.min(list.size(), from + limit));
        String next = from + limit < list.size() ? encodeCursor(page.get(page.size() - 1)) : null;
        return J.obj("items", views(c, page), "nextCursor", next);
    }

    /** GET chats/search?workspaceId&accountIds&q&limit: chats whose name or number matches. */
    private Object searchChats(Call c) {
        String q = searchTerm(c);
        String digits = q.replaceAll("\\D", "");
        String lower = q.toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject chat : chatsIn(scope(c))) {
            String name = J.str(chat, "name");
            boolean byName = name != null && name.toLowerCase(Locale.ROOT).contains(lower);
            boolean byNumber = !J.bool(chat, "isGroup") && digits.length() >= 3 && digits.length() * 2 >= q.replaceAll("\\s", "").length()
                    && J.str(chat, "waChatId").contains(digits);
            if (byName || byNumber) hits.add(chat);
        }
        hits.sort(chatOrder(false));
        return J.obj("items", views(c, hits.subList(0, Math.min(hits.size(), limit(c, 20, 100)))));
    }

    /** GET chats/message-search?workspaceId&accountIds&q&limit: MessageItems, the newest matching messages first. */
    private Object searchMessages(Call c) {
        String lower = searchTerm(c).toLowerCase(Locale.ROOT);
        Set<String> chatIds = new LinkedHashSet<>();
        for (JsonObject chat : chatsIn(scope(c))) chatIds.add(J.str(chat, "id"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : c.state.messages.values()) {
            if (!chatIds.contains(J.str(m, "chatId")) || J.bool(m, "revoked")) continue;
            if (textOf(m).contains(lower)) hits.add(m);
        }
        hits.sort(messageOrder());
        return J.obj("items", J.pubAll(hits.subList(0, Math.min(hits.size(), limit(c, 20, 100)))));
    }

    /** GET chats/member-search?workspaceId&accountIds&q&limit: group chats with a participant whose number or known name matches. */
    private Object searchMembers(Call c) {
        String q = searchTerm(c);
        String lower = q.toLowerCase(Locale.ROOT);
        String digits = q.replaceAll("\\D", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject chat : chatsIn(scope(c))) {
            if (!J.bool(chat, "isGroup")) continue;
            String me = J.str(c.state.accounts.get(J.str(chat, "accountId")), "waWid");
            for (JsonElement e : J.array(chat, "_participants")) {
                String id = J.str(e.getAsJsonObject(), "id");
                if (id == null || id.equals(me)) continue;
                boolean byNumber = digits.length() >= 3 && id.substring(0, id.indexOf('@') < 0 ? id.length() : id.indexOf('@')).contains(digits);
                boolean byName = false;
                for (String name : namesOf(chat, id)) byName |= name.toLowerCase(Locale.ROOT).contains(lower);
                if (byNumber || byName) {
                    hits.add(chat);
                    break;
                }
            }
        }
        hits.sort(chatOrder(false));
        return J.obj("items", views(c, hits.subList(0, Math.min(hits.size(), limit(c, 20, 100)))));
    }

    /** GET chats/counts?workspaceId&accountIds: ChatCounts of the scope. */
    private Object counts(Call c) {
        String userId = c.userId();
        int all = 0, contact = 0, group = 0, unread = 0, mine = 0, archived = 0, unassigned = 0, archivedUnread = 0, archivedUnreadMessages = 0;
        for (JsonObject chat : chatsIn(scope(c))) {
            long n = J.num(chat, "unreadCount", 0);
            if (J.bool(chat, "archived")) {
                archived++;
                if (n > 0) archivedUnread++;
                archivedUnreadMessages += (int) n;
                continue;
            }
            all++;
            if (J.bool(chat, "isGroup")) group++;
            else contact++;
            if (n > 0) unread++;
            if (userId.equals(J.str(chat, "assignedUserId"))) mine++;
            if (J.str(chat, "assignedUserId") == null) unassigned++;
        }
        return J.obj("all", all, "contact", contact, "group", group, "unread", unread, "mine", mine, "archived", archived,
                "unassigned", unassigned, "archivedUnread", archivedUnread, "archivedUnreadMessages", archivedUnreadMessages);
    }

    /** POST chats/read-all: ReadAllChatsRequest -> ReadAllChatsResult; accounts that are not connected are skipped. */
    private Object readAllChats(Call c) {
        State s = c.state;
        String userId = c.userId();
        JsonObject w = s.workspaceFor(userId, c.need("workspaceId"));
        String filter = filter(c.opt("filter"));
        List<JsonObject> accounts = new ArrayList<>();
        if (c.body().get("accountIds") instanceof JsonArray ids) {
            for (JsonElement e : ids) {
                JsonObject a = s.accountFor(userId, e.getAsString());
                if (!J.str(w, "id").equals(J.str(a, "workspaceId"))) throw ApiError.notFound("Account not found");
                accounts.add(a);
            }
        } else {
            for (JsonObject a : s.accountsOf(J.str(w, "id"))) if (s.maySee(userId, a)) accounts.add(a);
        }
        int marked = 0;
        JsonArray skipped = new JsonArray();
        for (JsonObject a : accounts) {
            if (!"READY".equals(J.str(a, "status"))) {
                skipped.add(J.str(a, "id"));
                continue;
            }
            for (JsonObject chat : chatsOf(a)) {
                boolean match = filter == null ? !J.bool(chat, "archived") : matches(chat, filter, userId);
                if (match && J.num(chat, "unreadCount", 0) > 0) {
                    markRead(chat);
                    marked++;
                }
            }
        }
        return J.obj("marked", marked, "skippedAccountIds", skipped);
    }

    /** POST accounts/{accountId}/read-all: OkMarkAll (chats marked, unread messages cleared); a disconnected account is a 409. */
    private Object readAllOfAccount(Call c) {
        JsonObject account = connected(c);
        int marked = 0, cleared = 0;
        for (JsonObject chat : chatsOf(account)) {
            long n = J.num(chat, "unreadCount", 0);
            if (n > 0) {
                cleared += (int) n;
                marked++;
                markRead(chat);
            }
        }
        return J.obj("ok", true, "marked", marked, "cleared", cleared);
    }

    // --- per-chat actions ---

    /** POST chats/{chatId}/assign: AssignRequest (null unassigns; else a workspace member who can see the account); chat.updated. */
    private Object assign(Call c) {
        State s = c.state;
        JsonObject chat = s.chatFor(c.userId(), c.param("chatId"));
        String assignee = c.opt("userId");
        if (assignee != null) {
            JsonObject account = s.accounts.get(J.str(chat, "accountId"));
            JsonObject w = s.workspaces.get(J.str(account, "workspaceId"));
            if (!s.users.containsKey(assignee) || s.roleOf(w, assignee) == null) throw ApiError.badRequest("The user is not a member of this workspace");
            if (!s.maySee(assignee, account)) throw ApiError.badRequest("The user has no access to this account");
        }
        chat.addProperty("assignedUserId", assignee);
        s.emit(J.str(chat, "accountId"), "chat.updated", J.obj("chatId", J.str(chat, "id"), "assignedUserId", assignee));
        return J.ok();
    }

    /** POST chats/{chatId}/tags: TagsRequest; tags are trimmed, blank and repeated ones dropped. */
    private Object tags(Call c) {
        JsonObject chat = c.state.chatFor(c.userId(), c.param("chatId"));
        if (!(c.body().get("tags") instanceof JsonArray list)) throw ApiError.badRequest("tags is required");
        Set<String> tags = new LinkedHashSet<>();
        for (JsonElement e : list) {
            if (!e.isJsonPrimitive()) throw ApiError.badRequest("tags must be a list of strings");
            String t = e.getAsString().trim();
            if (t.length() > 50) throw ApiError.badRequest("A tag is at most 50 characters");
            if (!t.isEmpty()) tags.add(t);
        }
        if (tags.size() > 30) throw ApiError.badRequest("A chat has at most 30 tags");
        chat.add("tags", J.tree(new ArrayList<>(tags)));
        return J.ok();
    }

    /** POST chats/{chatId}/note: NoteRequest (null or blank clears it). */
    private Object note(Call c) {
        JsonObject chat = c.state.chatFor(c.userId(), c.param("chatId"));
        String note = J.str(c.body(), "note");
        if (note != null && note.length() > 5000) throw ApiError.badRequest("The note is at most 5000 characters");
        chat.addProperty("note", note == null || note.isBlank() ? null : note.strip());
        return J.ok();
    }

    /** POST chats/{chatId}/pin: PinnedRequest. */
    private Object pinChat(Call c) {
        JsonObject chat = c.state.chatFor(c.userId(), c.param("chatId"));
        chat.addProperty("pinned", needBool(c, "pinned"));
        return J.ok();
    }

    /** DELETE accounts/{accountId}/chats/{chatId}: the chat, its messages and its unsent sends go; chat.deleted (and outbound.deleted per dropped send). */
    private Object deleteChat(Call c) {
        State s = c.state;
        JsonObject chat = chatOfAccount(c);
        String chatId = J.str(chat, "id");
        String accountId = J.str(chat, "accountId");
        s.messages.values().removeIf(m -> chatId.equals(J.str(m, "chatId")));
        for (JsonObject row : new ArrayList<>(s.outbound.values())) {
            if (chatId.equals(J.str(row, "_chatId")) && !"SENT".equals(J.str(row, "status"))) {
                s.outbound.remove(J.str(row, "id"));
                s.emit(accountId, "outbound.deleted", J.obj("outboundId", J.str(row, "id")));
            }
        }
        s.chats.remove(chatId);
        s.emit(accountId, "chat.deleted", J.obj("chatId", chatId));
        return J.ok();
    }

    /** POST accounts/{accountId}/chats/open: OpenChatRequest (a waChatId or phone number) -> WaChat, opened when the account has none. */
    private Object openChat(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        JsonObject chat = targetChat(account, c.need("waChatId"), true);
        String name = c.opt("name");
        if (name != null && J.str(chat, "name") == null) chat.addProperty("name", name);
        return view(c, chat);
    }

    /** GET accounts/{accountId}/chats/lookup?waChatId: WaChatLookup, 404 when the account has no such chat. */
    private Object lookup(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        String wid = c.query("waChatId");
        if (wid == null) throw ApiError.badRequest("waChatId is required");
        JsonObject chat = targetChat(account, wid, false);
        return J.obj("id", J.str(chat, "id"), "accountId", J.str(chat, "accountId"), "waChatId", J.str(chat, "waChatId"));
    }

    /** POST accounts/{accountId}/chats/{chatId}/typing: TypingRequest (typing, recording or paused) on a connected account. */
    private Object typing(Call c) {
        JsonObject chat = chatOfAccount(c);
        requireReady(c.state.accounts.get(J.str(chat, "accountId")));
        String state = c.need("state");
        if (!Set.of("typing", "recording", "paused").contains(state)) throw ApiError.badRequest("state must be typing, recording or paused");
        // what the contact's phone shows now: the account typing, recording or nothing
        chat.addProperty("_chatState", state);
        return J.ok();
    }

    /** POST accounts/{accountId}/chats/{chatId}/read: unread 0, the contact's messages read (ack 3); chat.updated. */
    private Object read(Call c) {
        markRead(chatOfAccount(c));
        return J.ok();
    }

    /** POST accounts/{accountId}/chats/{chatId}/mute: MutedRequest (duration like 8h, 1w or always; none is always). */
    private Object mute(Call c) {
        JsonObject chat = chatOfAccount(c);
        boolean muted = needBool(c, "muted");
        String duration = c.opt("duration");
        String until = null;
        if (muted && duration != null && !duration.equals("always")) {
            Matcher m = DURATION.matcher(duration);
            if (!m.matches() || Long.parseLong(m.group(1)) == 0) throw ApiError.badRequest("duration must be like 8h, 1w or always");
            long n = Long.parseLong(m.group(1));
            Duration d = switch (m.group(2)) {
                case "m" -> Duration.ofMinutes(n);
                case "h" -> Duration.ofHours(n);
                case "d" -> Duration.ofDays(n);
                default -> Duration.ofDays(7 * n);
            };
            until = c.state.now().plus(d).toString();
        }
        chat.addProperty("muted", muted);
        chat.addProperty("muteExpiresAt", until);
        return J.ok();
    }

    /** POST accounts/{accountId}/chats/{chatId}/unread: marked unread (at least one); chat.updated. */
    private Object unread(Call c) {
        JsonObject chat = chatOfAccount(c);
        long n = Math.max(1, J.num(chat, "unreadCount", 0));
        chat.addProperty("unreadCount", n);
        c.state.emit(J.str(chat, "accountId"), "chat.updated", J.obj("chatId", J.str(chat, "id"), "unread", n));
        return J.ok();
    }

    /** POST accounts/{accountId}/chats/{chatId}/archive: ArchivedRequest; chat.updated. */
    private Object archive(Call c) {
        JsonObject chat = chatOfAccount(c);
        boolean archived = needBool(c, "archived");
        chat.addProperty("archived", archived);
        c.state.emit(J.str(chat, "accountId"), "chat.updated", J.obj("chatId", J.str(chat, "id"), "archived", archived));
        return J.ok();
    }

    // --- catch-up and history ---

    /**
     * GET accounts/{accountId}/changes?since&limit: ChangesPage of the account's logged changes after
     * [since], in order; without since only the current position (nextSeq) is answered.
     */
    private Object changes(Call c) {
        State s = c.state;
        JsonObject account = s.accountFor(c.userId(), c.param("accountId"));
        String accountId = J.str(account, "id");
        long current = J.num(account, "_seq", 0);
        int limit = limit(c, 200, 500);
        String sinceText = c.query("since");
        JsonArray messages = new JsonArray();
        JsonArray tombstones = new JsonArray();
        if (sinceText == null) return J.obj("messages", messages, "tombstones", tombstones, "nextSeq", current, "hasMore", false);
        long since;
        try {
            since = Long.parseLong(sinceText);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("since must be a number");
        }
        if (since < 0) throw ApiError.badRequest("since must not be negative");
        int taken = 0;
        long last = since;
        boolean more = false;
        for (JsonObject change : s.changes) {
            if (!accountId.equals(J.str(change, "accountId")) || J.num(change, "seq", 0) <= since) continue;
            if (taken == limit) {
                more = true;
                break;
            }
            taken++;
            last = J.num(change, "seq", 0);
            if (change.get("tombstone") instanceof JsonObject t) {
                tombstones.add(t.deepCopy());
            } else {
                JsonObject m = s.messages.get(J.str(change, "messageId"));
                if (m != null) messages.add(J.pub(m));
            }
        }
        // with everything returned, the position is the account's current one (acks and other events are not logged)
        long next = more ? last : Math.max(last, current);
        return J.obj("messages", messages, "tombstones", tombstones, "nextSeq", next, "hasMore", more);
    }

    /** GET chats/{chatId}/messages?cursor&limit&q&types&starred: MessagesPage, newest first; the cursor is the last message's id. */
    private Object messages(Call c) {
        JsonObject chat = c.state.chatFor(c.userId(), c.param("chatId"));
        int limit = limit(c, 50, 200);
        String q = c.query("q");
        String lower = q == null ? null : q.trim().toLowerCase(Locale.ROOT);
        Set<String> types = null;
        if (c.query("types") != null) {
            types = new LinkedHashSet<>();
            for (String t : c.query("types").split(",")) if (!t.isBlank()) types.add(t.trim());
        }
        boolean starred = c.queryBool("starred");
        long before = Long.MAX_VALUE;
        String cursor = c.query("cursor");
        if (cursor != null) {
            before = seqOf(cursor);
            if (before < 0) throw ApiError.badRequest("cursor is not valid");
        }
        List<JsonObject> page = new ArrayList<>();
        boolean more = false;
        for (JsonObject m : c.state.messagesOf(J.str(chat, "id"))) {
            if (seqOf(J.str(m, "id")) >= before) continue;
            if (starred && !J.bool(m, "starred")) continue;
            if (types != null && !types.contains(J.str(m, "type"))) continue;
            if (lower != null && !lower.isEmpty() && (J.bool(m, "revoked") || !textOf(m).contains(lower))) continue;
            if (page.size() == limit) {
                more = true;
                break;
            }
            page.add(m);
        }
        return J.obj("items", J.pubAll(page), "nextCursor", more ? J.str(page.get(page.size() - 1), "id") : null);
    }

    // --- shared helpers ---

    /** Marks [chat] read: unread 0, the contact's messages read (ack 3) and chat.updated. */
    public void markRead(JsonObject chat) {
        State s = backend.state;
        String now = s.iso();
        for (JsonObject m : s.messagesOf(J.str(chat, "id"))) {
            if (!J.bool(m, "fromMe") && J.num(m, "ack", 0) < 3) {
                m.addProperty("ack", 3);
                m.addProperty("readAt", now);
            }
        }
        chat.addProperty("unreadCount", 0);
        s.emit(J.str(chat, "accountId"), "chat.updated", J.obj("chatId", J.str(chat, "id"), "unread", 0));
    }

    /** The chat as the API shows it: a mute that ran out is over, and the same contact's chats on the other accounts the user sees are its siblings. */
    private JsonObject view(Call c, JsonObject chat) {
        String until = J.str(chat, "muteExpiresAt");
        if (until != null && Instant.parse(until).isBefore(c.state.now())) {
            chat.addProperty("muted", false);
            chat.addProperty("muteExpiresAt", (String) null);
        }
        JsonObject v = J.pub(chat).getAsJsonObject();
        JsonArray siblings = new JsonArray();
        for (JsonObject other : c.state.chats.values()) {
            if (other == chat || !J.str(chat, "waChatId").equals(J.str(other, "waChatId"))) continue;
            if (!c.state.maySee(c.userId(), c.state.accounts.get(J.str(other, "accountId")))) continue;
            siblings.add(J.obj("chatId", J.str(other, "id"), "accountId", J.str(other, "accountId"),
                    "unreadCount", other.get("unreadCount"), "archived", other.get("archived")));
        }
        v.add("siblings", siblings.isEmpty() ? null : siblings);
        return v;
    }

    private JsonArray views(Call c, List<JsonObject> chats) {
        JsonArray a = new JsonArray();
        for (JsonObject chat : chats) a.add(view(c, chat));
        return a;
    }

    /** The accounts a list or search covers: the visible ones, narrowed by ?workspaceId and ?accountIds. */
    private List<JsonObject> scope(Call c) {
        State s = c.state;
        String userId = c.userId();
        String workspaceId = c.query("workspaceId");
        if (workspaceId != null) s.workspaceFor(userId, workspaceId);
        Set<String> ids = null;
        if (c.query("accountIds") != null) {
            ids = new LinkedHashSet<>();
            for (String id : c.query("accountIds").split(",")) if (!id.isBlank()) ids.add(id.trim());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.visibleAccounts(userId)) {
            if (workspaceId != null && !workspaceId.equals(J.str(a, "workspaceId"))) continue;
            if (ids != null && !ids.contains(J.str(a, "id"))) continue;
            out.add(a);
        }
        return out;
    }

    private List<JsonObject> chatsIn(List<JsonObject> accounts) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject a : accounts) ids.add(J.str(a, "id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject chat : backend.state.chats.values()) if (ids.contains(J.str(chat, "accountId"))) out.add(chat);
        return out;
    }

    private List<JsonObject> chatsOf(JsonObject account) {
        return chatsIn(List.of(account));
    }

    /** Whether [chat] is under InboxFilter [filter] (wire value) for [userId]. */
    static boolean matches(JsonObject chat, String filter, String userId) {
        boolean archived = J.bool(chat, "archived");
        String assignee = J.str(chat, "assignedUserId");
        return switch (filter) {
            case "contact" -> !J.bool(chat, "isGroup") && !archived;
            case "group" -> J.bool(chat, "isGroup") && !archived;
            case "unread" -> J.num(chat, "unreadCount", 0) > 0;
            case "mine" -> userId.equals(assignee) && !archived;
            case "archived" -> archived;
            case "unassigned" -> assignee == null && !archived;
            default -> true;
        };
    }

    private static String filter(String filter) {
        if (filter == null || filter.equals("all")) return null;
        if (!FILTERS.contains(filter)) throw ApiError.badRequest("Unknown filter " + filter);
        return filter;
    }

    /** Pinned chats first, then by last message time (newest first unless [oldest]), chats without messages last, then by id. */
    private static Comparator<JsonObject> chatOrder(boolean oldest) {
        return (a, b) -> {
            int p = Boolean.compare(J.bool(b, "pinned"), J.bool(a, "pinned"));
            if (p != 0) return p;
            String ta = J.str(a, "lastMessageAt"), tb = J.str(b, "lastMessageAt");
            if (ta == null || tb == null) {
                if (ta != tb) return ta == null ? 1 : -1;
            } else {
                int t = Instant.parse(ta).compareTo(Instant.parse(tb));
                if (t != 0) return oldest ? t : -t;
            }
            return Long.compare(seqOf(J.str(b, "id")), seqOf(J.str(a, "id")));
        };
    }

    private static String encodeCursor(JsonObject chat) {
        JsonObject key = J.obj("pinned", J.bool(chat, "pinned"), "lastMessageAt", J.str(chat, "lastMessageAt"), "id", J.str(chat, "id"));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(J.GSON.toJson(key).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject decodeCursor(String cursor) {
        try {
            JsonObject key = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(cursor), StandardCharsets.UTF_8)).getAsJsonObject();
            if (J.str(key, "id") == null) throw new IllegalArgumentException();
            String t = J.str(key, "lastMessageAt");
            if (t != null) Instant.parse(t);
            return key;
        } catch (RuntimeException e) {
            throw ApiError.badRequest("cursor is not valid");
        }
    }

    /** Newest first by timestamp, then by storage order. */
    private static Comparator<JsonObject> messageOrder() {
        return (a, b) -> {
            String ta = J.str(a, "timestamp"), tb = J.str(b, "timestamp");
            int t = ta == null || tb == null ? 0 : Instant.parse(tb).compareTo(Instant.parse(ta));
            return t != 0 ? t : Long.compare(seqOf(J.str(b, "id")), seqOf(J.str(a, "id")));
        };
    }

    /** The number at the end of a stand-in id ("msg_12" -> 12); -1 when there is none. */
    private static long seqOf(String id) {
        if (id == null) return -1;
        try {
            return Long.parseLong(id.substring(id.lastIndexOf('_') + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A message's searchable text, lower-cased: body and file name. */
    private static String textOf(JsonObject m) {
        String body = J.str(m, "body"), file = J.str(m, "mediaFilename");
        return ((body == null ? "" : body) + "\n" + (file == null ? "" : file)).toLowerCase(Locale.ROOT);
    }

    /** The names the account knows [waId] by within [group]: a chat of its own, and the names it wrote under. */
    private List<String> namesOf(JsonObject group, String waId) {
        List<String> names = new ArrayList<>();
        JsonObject own = backend.state.chatByWaId(J.str(group, "accountId"), waId);
        if (own != null && J.str(own, "name") != null) names.add(J.str(own, "name"));
        for (JsonObject m : backend.state.messagesOf(J.str(group, "id"))) {
            if (waId.equals(J.str(m, "fromWaId")) && J.str(m, "fromName") != null) names.add(J.str(m, "fromName"));
        }
        return names;
    }

    private static JsonObject participant(JsonObject group, String waId) {
        for (JsonElement e : J.array(group, "_participants")) {
            if (waId.equals(J.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The account's chat with [to] (a waChatId, a phone number, or the chat's own id); with [open]
     * a contact the account has no chat with gets a new one, else that is a 404.
     */
    private JsonObject targetChat(JsonObject account, String to, boolean open) {
        JsonObject chat = findChat(account, to);
        if (chat != null) return chat;
        if (!open) throw ApiError.notFound("Chat not found");
        return backend.state.newChat(account, waId(to), null, false);
    }

    /** The account's chat with [to], or null for a contact it has none with yet; 400 for a bad id, 404 for an unknown group. */
    private JsonObject findChat(JsonObject account, String to) {
        State s = backend.state;
        JsonObject byId = s.chats.get(to);
        if (byId != null && J.str(account, "id").equals(J.str(byId, "accountId"))) return byId;
        String wid = waId(to);
        JsonObject chat = s.chatByWaId(J.str(account, "id"), wid);
        if (chat == null && !wid.endsWith("@c.us")) throw ApiError.notFound("Chat not found");
        return chat;
    }

    /** A WhatsApp id from a waChatId or a phone number ("+1 555-0111" -> "15550111@c.us"); 400 when it is neither. */
    static String waId(String to) {
        String t = to == null ? "" : to.trim().toLowerCase(Locale.ROOT);
        if (t.contains("@")) {
            if (t.endsWith("@s.whatsapp.net")) t = t.substring(0, t.indexOf('@')) + "@c.us";
            if (!WA_ID.matcher(t).matches()) throw ApiError.badRequest("Not a WhatsApp id: " + to);
            return t;
        }
        if (!t.matches("\\+?[0-9 ().-]+")) throw ApiError.badRequest("Not a phone number or WhatsApp id: " + to);
        String digits = t.replaceAll("\\D", "");
        if (digits.length() < 6 || digits.length() > 15) throw ApiError.badRequest("Not a phone number: " + to);
        return digits + "@c.us";
    }

    /** The chat {chatId} (its id or waChatId) of account {accountId}, as the user may see it. */
    private JsonObject chatOfAccount(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        String id = c.param("chatId");
        JsonObject chat = c.state.chats.get(id);
        if (chat != null && J.str(account, "id").equals(J.str(chat, "accountId"))) return chat;
        if (id.contains("@")) {
            chat = c.state.chatByWaId(J.str(account, "id"), id.toLowerCase(Locale.ROOT));
            if (chat != null) return chat;
        }
        throw ApiError.notFound("Chat not found");
    }

    /** The message of body field waMessageId on [account]. */
    private JsonObject message(Call c, JsonObject account) {
        JsonObject m = c.state.messageByWid(J.str(account, "id"), c.need("waMessageId"));
        if (m == null) throw ApiError.notFound("Message not found");
        return m;
    }

    private JsonObject liveMessage(Call c, JsonObject account) {
        JsonObject m = message(c, account);
        if (J.bool(m, "revoked")) throw ApiError.badRequest("The message was deleted");
        return m;
    }

    /** The account {accountId}, which must be connected to WhatsApp (409 otherwise, as the app expects). */
    private JsonObject connected(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        requireReady(account);
        return account;
    }

    private static void requireReady(JsonObject account) {
        if (!"READY".equals(J.str(account, "status"))) throw ApiError.conflict("The account is not connected to WhatsApp");
    }

    private boolean olderThan(JsonObject m, Duration window) {
        String ts = J.str(m, "timestamp");
        return ts != null && Instant.parse(ts).plus(window).isBefore(backend.state.now());
    }

    /** After a message changed or went: the chat's preview shows its newest message again. */
    private void refreshPreview(JsonObject chat) {
        if (chat == null) return;
        List<JsonObject> list = backend.state.messagesOf(J.str(chat, "id"));
        if (list.isEmpty()) {
            chat.add("lastMessage", null);
            return;
        }
        JsonObject m = list.get(0);
        chat.add("lastMessage", J.obj("body", J.str(m, "body"), "type", J.str(m, "type"), "fromMe", J.bool(m, "fromMe"),
                "hasMedia", J.bool(m, "hasMedia"), "revoked", J.bool(m, "revoked"), "fromWaId", J.str(m, "fromWaId"),
                "fromName", J.str(m, "fromName"), "ack", m.get("ack"), "waMessageId", J.str(m, "waMessageId")));
    }

    private static boolean needBool(Call c, String field) {
        JsonElement e = c.body().get(field);
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isBoolean()) throw ApiError.badRequest(field + " must be true or false");
        return e.getAsBoolean();
    }

    private static double coordinate(JsonObject o, String field, double max) {
        JsonElement e = o.get(field);
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw ApiError.badRequest("location." + field + " is required");
        double v = e.getAsDouble();
        if (Double.isNaN(v) || v < -max || v > max) throw ApiError.badRequest("location." + field + " is out of range");
        return v;
    }

    private static int limit(Call c, int fallback, int max) {
        int limit = c.queryInt("limit", fallback);
        if (limit < 1 || limit > max) throw ApiError.badRequest("limit must be between 1 and " + max);
        return limit;
    }

    private static String searchTerm(Call c) {
        String q = c.query("q");
        if (q == null || q.trim().length() < 2) throw ApiError.badRequest("q must have at least 2 characters");
        return q.trim();
    }

    private static JsonObject raw(JsonObject fields) {
        return J.child(fields, "raw");
    }

    private static String blankToNull(String s) {
        return s == null || s.isBlank() ? null : s.trim();
    }
}
