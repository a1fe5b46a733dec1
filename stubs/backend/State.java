package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * The backend stand-in's memory: users, sessions, workspaces, connected accounts, chats, messages
 * and the outbound queue, kept as Gson objects in the shape of the app's models ("_" keys are
 * internal), with the rules the areas share: who may see what, codes sent by mail and SMS,
 * step-up tickets, and the per-account event sequence behind the realtime feed and catch-up.
 */
public final class State {
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** DeviceSession shape + _userId, _token, _revoked. */
    public final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    /** WorkspaceSummary shape (myRole and counts are computed) + _members {userId: {role, joinedAt}}, _assignees {accountId: [userId]}. */
    public final Map<String, JsonObject> workspaces = new LinkedHashMap<>();
    /** WaAccount shape + _seq. */
    public final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** WaChat shape + _participants [{id, admin}] for groups. */
    public final Map<String, JsonObject> chats = new LinkedHashMap<>();
    /** WaMessage shape. */
    public final Map<String, JsonObject> messages = new LinkedHashMap<>();
    /** WaOutboundRow shape + _accountId, _chatId, _messageId. */
    public final Map<String, JsonObject> outbound = new LinkedHashMap<>();
    /** Every code the stand-in "sent": {channel: mail|sms, to, purpose, code, at}; a run reads them back. */
    public final List<JsonObject> outbox = new ArrayList<>();
    /** Catch-up log per account: {accountId, seq, messageId} or {accountId, seq, tombstone: {waMessageId, chatId}}. */
    public final List<JsonObject> changes = new ArrayList<>();
    private final Map<String, JsonObject> codes = new LinkedHashMap<>();
    private final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;
    /** Added to the real clock, so that a run can let codes and tickets expire. */
    public Duration clockSkew = Duration.ZERO;
    /** Set by the backend: where events go out. */
    Realtime realtime;
    /** Where the texts (SMS) with codes go: the phone network, (number, text); nowhere until a device is connected. */
    public volatile BiConsumer<String, String> phoneNetwork = (to, text) -> { };

    public Instant now() {
        return Instant.now().plus(clockSkew);
    }

    public String iso() {
        return now().toString();
    }

    public String newId(String prefix) {
        return prefix + "_" + (nextId++);
    }

    public String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    public String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    // --- users and sessions ---

    public static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : users.values()) {
            if (email.trim().equalsIgnoreCase(J.str(u, "email"))) return u;
        }
        return null;
    }

    public JsonObject createUser(String email, String password, String nickname) {
        String id = newId("usr");
        JsonObject u = J.obj("id", id, "username", email.trim().toLowerCase(), "nickname", nickname, "role", "User",
                "status", "active", "lastLoginAt", null, "totpEnabled", false, "email", email.trim().toLowerCase(),
                "hasPassword", password != null, "phone", null, "phoneAddedAt", null, "googleLinked", false,
                "googleEmail", null, "antiPhishingCode", null, "_createdAt", iso());
        if (password != null) setPassword(u, password);
        users.put(id, u);
        return u;
    }

    public void setPassword(JsonObject user, String password) {
        String salt = randomToken(8);
        user.addProperty("_salt", salt);
        user.addProperty("_password", hash(salt, password));
        user.addProperty("hasPassword", true);
    }

    public boolean passwordMatches(JsonObject user, String password) {
        String salt = J.str(user, "_salt");
        return salt != null && password != null && hash(salt, password).equals(J.str(user, "_password"));
    }

    /** Opens a session for the user on the device that made [call]; its token is in "_token". */
    public JsonObject openSession(JsonObject user, Call call, String method) {
        String id = newId("ses");
        String client = call == null ? null : call.header("X-MC-Client");
        JsonObject s = J.obj("id", id, "client", client == null ? "web" : client,
                "deviceLabel", call == null ? null : call.header("X-MC-Device"),
                "appVersion", call == null ? null : call.header("X-MC-App-Version"),
                "ip", "127.0.0.1", "method", method, "createdAt", iso(), "lastSeenAt", iso(),
                "_userId", J.str(user, "id"), "_token", randomToken(24));
        sessions.put(id, s);
        user.addProperty("lastLoginAt", iso());
        return s;
    }

    public JsonObject sessionByToken(String token) {
        for (JsonObject s : sessions.values()) {
            if (token.equals(J.str(s, "_token")) && !J.bool(s, "_revoked")) return s;
        }
        return null;
    }

    /** Ends a session: its token stops working and its sockets are dropped. */
    public void revoke(JsonObject session) {
        session.addProperty("_revoked", true);
        if (realtime != null) realtime.disconnectUser(J.str(session, "_userId"));
    }

    /** The user as the API shows it (User model), with the session's id. */
    public JsonObject userView(JsonObject user, JsonObject session) {
        JsonObject v = J.pub(user).getAsJsonObject();
        if (session != null) v.addProperty("sessionId", J.str(session, "id"));
        return v;
    }

    /** {token, expiresInSec, user}: the LoginResult of a new session. */
    public JsonObject loginResult(JsonObject user, Call call, String method) {
        JsonObject s = openSession(user, call, method);
        return J.obj("token", J.str(s, "_token"), "expiresInSec", 30 * 24 * 3600, "user", userView(user, s));
    }

    // --- codes (mail and SMS) and step-up tickets ---

    /** Records a code "sent" to [to] for [purpose]; answers the CodeSentResult. */
    public JsonObject sendCode(String channel, String to, String purpose, String userId) {
        String key = purpose + ":" + to.toLowerCase();
        JsonObject last = codes.get(key);
        if (last != null && Instant.parse(J.str(last, "resendAt")).isAfter(now())) {
            throw new ApiError(429, "Too Many Requests", "Wait before asking for another code");
        }
        String code = digits(6);
        codes.put(key, J.obj("code", code, "userId", userId, "attempts", 0,
                "expiresAt", now().plusSeconds(600).toString(), "resendAt", now().plusSeconds(30).toString()));
        outbox.add(J.obj("channel", channel, "to", to, "purpose", purpose, "code", code, "at", iso()));
        if ("sms".equals(channel)) phoneNetwork.accept(to, "PeltaTo: your code is " + code + ". It expires in 10 minutes.");
        return J.obj("ok", true, "ttlSec", 600, "resendInSec", 30);
    }

    /** Spends a code sent for [purpose] to [to]; a wrong, used up or expired code is a 400. */
    public void checkCode(String to, String purpose, String code) {
        String key = purpose + ":" + (to == null ? "" : to.toLowerCase());
        JsonObject c = codes.get(key);
        if (c == null) throw ApiError.badRequest("No code was sent");
        if (Instant.parse(J.str(c, "expiresAt")).isBefore(now())) {
            codes.remove(key);
            throw new ApiError(401, "CODE_EXPIRED", "The code has expired");
        }
        if (code == null || !code.trim().equals(J.str(c, "code"))) {
            long attempts = J.num(c, "attempts", 0) + 1;
            c.addProperty("attempts", attempts);
            if (attempts >= 5) codes.remove(key);
            throw new ApiError(401, "INVALID_CODE", "The code is not right");
        }
        codes.remove(key);
    }

    /** The last code sent to [to] (mail or SMS), for a run to read back; null when none. */
    public String lastCode(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (to.equalsIgnoreCase(J.str(outbox.get(i), "to"))) return J.str(outbox.get(i), "code");
        }
        return null;
    }

    public JsonObject issueTicket(String userId) {
        String ticket = randomToken(16);
        tickets.put(ticket, J.obj("userId", userId, "expiresAt", now().plusSeconds(300).toString()));
        return J.obj("ticket", ticket, "expiresInSec", 300);
    }

    /** A step-up ticket of this user that has not expired; else a 403 that asks for step-up again. */
    public void requireTicket(String userId, String ticket) {
        JsonObject t = ticket == null ? null : tickets.get(ticket);
        if (t == null || !userId.equals(J.str(t, "userId")) || Instant.parse(J.str(t, "expiresAt")).isBefore(now())) {
            throw new ApiError(401, "STEP_UP_REQUIRED", "Confirm it is you first");
        }
    }

    // --- workspaces and what a user may see ---

    public String roleOf(JsonObject workspace, String userId) {
        JsonObject m = J.child(workspace, "_members");
        return m.has(userId) ? J.str(m.getAsJsonObject(userId), "role") : null;
    }

    public List<JsonObject> workspacesOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : workspaces.values()) if (roleOf(w, userId) != null) out.add(w);
        return out;
    }

    /** The workspace if the user is a member (404 otherwise, as if it did not exist). */
    public JsonObject workspaceFor(String userId, String workspaceId) {
        JsonObject w = workspaceId == null ? null : workspaces.get(workspaceId);
        if (w == null || roleOf(w, userId) == null) throw ApiError.notFound("Workspace not found");
        return w;
    }

    /** The workspace if the user is one of its admins (403 for a plain member). */
    public JsonObject adminWorkspace(String userId, String workspaceId) {
        JsonObject w = workspaceFor(userId, workspaceId);
        if (!"admin".equals(roleOf(w, userId))) throw ApiError.forbidden("Only workspace admins can do this");
        return w;
    }

    /** The WorkspaceSummary the user sees. */
    public JsonObject workspaceView(JsonObject w, String userId) {
        JsonObject v = J.pub(w).getAsJsonObject();
        v.addProperty("myRole", roleOf(w, userId));
        v.addProperty("memberCount", J.child(w, "_members").size());
        v.addProperty("accountCount", accountsOf(J.str(w, "id")).size());
        return v;
    }

    public List<JsonObject> accountsOf(String workspaceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : accounts.values()) if (workspaceId.equals(J.str(a, "workspaceId"))) out.add(a);
        return out;
    }

    /** Whether the user may see the account: an admin of its workspace, or a member it is assigned to (or, with nobody assigned, any member). */
    public boolean maySee(String userId, JsonObject account) {
        JsonObject w = workspaces.get(J.str(account, "workspaceId"));
        String role = w == null ? null : roleOf(w, userId);
        if (role == null) return false;
        if ("admin".equals(role)) return true;
        JsonElement assigned = J.child(w, "_assignees").get(J.str(account, "id"));
        if (!(assigned instanceof JsonArray a) || a.isEmpty()) return true;
        for (JsonElement e : a) if (userId.equals(e.getAsString())) return true;
        return false;
    }

    public List<JsonObject> visibleAccounts(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : accounts.values()) if (maySee(userId, a)) out.add(a);
        return out;
    }

    public JsonObject accountFor(String userId, String accountId) {
        JsonObject a = accountId == null ? null : accounts.get(accountId);
        if (a == null || !maySee(userId, a)) throw ApiError.notFound("Account not found");
        return a;
    }

    public JsonObject chatFor(String userId, String chatId) {
        JsonObject c = chatId == null ? null : chats.get(chatId);
        if (c == null || !maySee(userId, accounts.get(J.str(c, "accountId")))) throw ApiError.notFound("Chat not found");
        return c;
    }

    public JsonObject chatByWaId(String accountId, String waChatId) {
        for (JsonObject c : chats.values()) {
            if (accountId.equals(J.str(c, "accountId")) && waChatId.equals(J.str(c, "waChatId"))) return c;
        }
        return null;
    }

    // --- messages, events and the catch-up log ---

    /** Sends an event to the account's subscribers with the next seq and the one before it; answers the seq. */
    public long emit(String accountId, String event, JsonObject payload) {
        JsonObject account = accounts.get(accountId);
        long prev = J.num(account, "_seq", 0);
        long seq = prev + 1;
        if (account != null) account.addProperty("_seq", seq);
        payload.addProperty("accountId", accountId);
        payload.addProperty("seq", seq);
        payload.addProperty("prevSeq", prev);
        if (realtime != null) realtime.emit(accountId, event, payload);
        return seq;
    }

    /** Stores a message in its chat (preview, time, unread count), logs it for catch-up and emits message.received. */
    public JsonObject addMessage(JsonObject chat, JsonObject message) {
        String accountId = J.str(chat, "accountId");
        String id = newId("msg");
        message.addProperty("id", id);
        message.addProperty("accountId", accountId);
        message.addProperty("chatId", J.str(chat, "id"));
        if (!message.has("waMessageId")) message.addProperty("waMessageId", "wamid." + randomToken(8));
        if (!message.has("timestamp")) message.addProperty("timestamp", iso());
        message.addProperty("receivedAt", iso());
        message.addProperty("createdAt", iso());
        if (!message.has("type")) message.addProperty("type", "chat");
        for (String k : new String[] {"revoked", "starred", "pinned", "edited", "hasMedia"}) {
            if (!message.has(k)) message.addProperty(k, false);
        }
        if (!message.has("reactions")) message.add("reactions", new JsonObject());
        messages.put(id, message);
        boolean fromMe = J.bool(message, "fromMe");
        if (!fromMe && J.bool(chat, "isGroup") && !hasParticipant(chat, J.str(message, "fromWaId"))) {
            J.array(chat, "_participants").add(J.obj("id", J.str(message, "fromWaId"), "admin", false));
        }
        chat.addProperty("lastMessageAt", J.str(message, "timestamp"));
        chat.add("lastMessage", J.obj("body", J.str(message, "body"), "type", J.str(message, "type"), "fromMe", fromMe,
                "hasMedia", J.bool(message, "hasMedia"), "revoked", false, "fromWaId", J.str(message, "fromWaId"),
                "fromName", J.str(message, "fromName"), "ack", message.get("ack"), "waMessageId", J.str(message, "waMessageId")));
        if (!fromMe) {
            chat.addProperty("unreadCount", J.num(chat, "unreadCount", 0) + 1);
            chat.addProperty("archived", false);
        }
        JsonObject event = J.obj("chatId", J.str(chat, "id"), "historical", false, "message", J.pub(message));
        long seq = emit(accountId, "message.received", event);
        changes.add(J.obj("accountId", accountId, "seq", seq, "messageId", id));
        return message;
    }

    /** Logs a removed message for catch-up and emits [event] (message.revoked or message.removed). */
    public void tombstone(JsonObject message, String event) {
        String accountId = J.str(message, "accountId");
        long seq = emit(accountId, event, J.obj("messageWid", J.str(message, "waMessageId")));
        changes.add(J.obj("accountId", accountId, "seq", seq,
                "tombstone", J.obj("waMessageId", J.str(message, "waMessageId"), "chatId", J.str(message, "chatId"))));
    }

    public JsonObject messageByWid(String accountId, String waMessageId) {
        for (JsonObject m : messages.values()) {
            if (accountId.equals(J.str(m, "accountId")) && waMessageId.equals(J.str(m, "waMessageId"))) return m;
        }
        return null;
    }

    /** The messages of a chat, newest first. */
    public List<JsonObject> messagesOf(String chatId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages.values()) if (chatId.equals(J.str(m, "chatId"))) out.add(0, m);
        return out;
    }

    // --- the outbound queue and the messaging network behind a READY account ---

    /**
     * Queues a send from the account to [chat] ({type, body, ...} message fields in [fields]) as the
     * given user; a READY account hands it to the network at once (status SENT, message stored,
     * outbound.sent emitted), any other leaves it QUEUED until the account is READY again.
     */
    public JsonObject queueSend(JsonObject account, JsonObject chat, JsonObject fields, String userId, String origin, int priority) {
        JsonObject user = users.get(userId);
        String id = newId("out");
        JsonObject row = J.obj("id", id, "to", J.str(chat, "waChatId"), "type", outboundType(fields.has("type") ? J.str(fields, "type") : "chat"),
                "status", "QUEUED", "attempts", 0, "failReason", null, "priority", priority, "body", J.str(fields, "body"),
                "origin", origin, "sentByUsername", user == null ? null : J.str(user, "username"), "createdAt", iso(),
                "sentAt", null, "sentByUserId", userId, "_accountId", J.str(account, "id"), "_chatId", J.str(chat, "id"),
                "_fields", fields.deepCopy());
        outbound.put(id, row);
        if ("READY".equals(J.str(account, "status"))) deliver(row);
        return row;
    }

    /** The outbound queue's kind of a message of WhatsApp's [type]: text, voice, contact, location or media (WaOutboundRow.type). */
    static String outboundType(String type) {
        return switch (type) {
            case "chat" -> "text";
            case "ptt" -> "voice";
            case "vcard", "multi_vcard" -> "contact";
            case "location" -> "location";
            default -> "media";
        };
    }

    /** Hands a queued row to the network: the message is stored as sent (ack 1) and outbound.sent goes out. */
    public void deliver(JsonObject row) {
        JsonObject chat = chats.get(J.str(row, "_chatId"));
        JsonObject account = accounts.get(J.str(row, "_accountId"));
        JsonObject user = users.get(J.str(row, "sentByUserId"));
        if (chat == null) {
            row.addProperty("status", "FAILED");
            row.addProperty("failReason", "Chat was deleted");
            return;
        }
        JsonObject msg = J.child(row, "_fields").deepCopy();
        msg.addProperty("fromMe", true);
        msg.addProperty("fromWaId", J.str(account, "waWid"));
        msg.addProperty("ack", 1);
        msg.addProperty("sentByUserId", J.str(row, "sentByUserId"));
        msg.addProperty("sentByName", user == null ? null : J.str(user, "nickname"));
        addMessage(chat, msg);
        row.addProperty("status", "SENT");
        row.addProperty("attempts", J.num(row, "attempts", 0) + 1);
        row.addProperty("sentAt", iso());
        row.addProperty("failReason", (String) null);
        row.addProperty("_messageId", J.str(msg, "id"));
        emit(J.str(account, "id"), "outbound.sent", J.obj("outboundId", J.str(row, "id"),
                "waMessageId", J.str(msg, "waMessageId"), "sentByName", J.str(msg, "sentByName")));
    }

    /** Sends every QUEUED row of a READY account, oldest first. */
    public void flushQueue(JsonObject account) {
        for (JsonObject row : new ArrayList<>(outbound.values())) {
            if (J.str(account, "id").equals(J.str(row, "_accountId")) && "QUEUED".equals(J.str(row, "status"))) deliver(row);
        }
    }

    /** The recipient's phone receives (ack 2) or reads (ack 3) a sent message; message.ack goes out. */
    public void ack(JsonObject message, int ack) {
        message.addProperty("ack", ack);
        if (ack >= 2 && J.str(message, "deliveredAt") == null) message.addProperty("deliveredAt", iso());
        if (ack >= 3) message.addProperty("readAt", iso());
        emit(J.str(message, "accountId"), "message.ack", J.obj("messageWid", J.str(message, "waMessageId"), "ack", ack,
                "deliveredAt", J.str(message, "deliveredAt"), "readAt", J.str(message, "readAt")));
    }

    /** A message arrives at the account from a contact (or, with a group's waChatId, from a member of it); a new chat is opened for an unknown contact. */
    public JsonObject receive(JsonObject account, String waChatId, String fromWaId, String fromName, String body) {
        JsonObject chat = chatByWaId(J.str(account, "id"), waChatId);
        if (chat == null) chat = newChat(account, waChatId, fromName, waChatId.endsWith("@g.us"));
        return addMessage(chat, J.obj("fromMe", false, "fromWaId", fromWaId, "fromName", fromName, "body", body, "ack", 0));
    }

    /** Opens a chat of the account with a contact or group (WaChat shape); groups get _participants. */
    public JsonObject newChat(JsonObject account, String waChatId, String name, boolean group) {
        JsonObject chat = J.obj("id", newId("chat"), "accountId", J.str(account, "id"), "waChatId", waChatId, "name", name,
                "isGroup", group, "unreadCount", 0, "lastMessageAt", null, "lastMessage", null, "archived", false,
                "pinned", false, "muted", false, "muteExpiresAt", null, "accounts", null, "assignedUserId", null,
                "note", null, "tags", new JsonArray());
        if (group) {
            chat.add("_participants", new JsonArray());
            J.array(chat, "_participants").add(J.obj("id", J.str(account, "waWid"), "admin", true));
        }
        chats.put(J.str(chat, "id"), chat);
        return chat;
    }

    private static boolean hasParticipant(JsonObject chat, String waId) {
        for (JsonElement e : J.array(chat, "_participants")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(waId)) return true;
        }
        return false;
    }
}
