package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Part of the stand-in for the console backend: WhatsApp groups of a connected account (members,
 * subject and description, participants, invite codes, join requests, leaving), plus the contact
 * look-ups around them (avatars, shared groups, LID to phone) and the users who see an account.
 * A group chat keeps _participants [{id, admin, superAdmin}], _settings (WaGroupSettings),
 * _description, _inviteCode and _requests [WaGroupJoinRequest]; every change goes out as group.updated.
 */
public final class GroupRoutes {
    /** Where a group's invite code is opened; the link is this plus the code. */
    public static final String INVITE_HOST = "https://chat.whatsapp.com/";
    private static final String CODE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** Profile pictures per WhatsApp id ("15550111@c.us", a group's "...@g.us" or an account's waWid); a run fills it. */
    public final Map<String, byte[]> avatars = new LinkedHashMap<>();
    /** Phone (digits) behind each "...@lid" id; a run fills it. Keys may be given with or without "@lid". */
    public final Map<String, String> lidPhones = new LinkedHashMap<>();
    /** Phones (digits) that have no WhatsApp: adding them answers 404. */
    public final Set<String> unregistered = new LinkedHashSet<>();
    /** Phones (digits) whose privacy settings refuse being added: adding them answers 403 and sends an invite instead. */
    public final Set<String> inviteOnly = new LinkedHashSet<>();

    private final ConsoleBackend backend;

    GroupRoutes(ConsoleBackend backend) {
        this.backend = backend;
    }

    void register(Router r) {
        r.add("GET", "accounts/{accountId}/chats/{chatId}/members", this::members);
        r.add("GET", "accounts/{accountId}/avatar", this::avatarRef);
        r.add("GET", "accounts/{accountId}/contacts/groups", this::contactGroups);
        r.add("GET", "accounts/{accountId}/contacts/lid-phone", this::lidPhone);
        r.add("GET", "accounts/{accountId}/users", this::accountUsers);
        r.add("POST", "accounts/{accountId}/groups", this::createGroup);
        r.add("POST", "accounts/{accountId}/chats/{chatId}/group/subject", this::subject);
        r.add("POST", "accounts/{accountId}/chats/{chatId}/group/description", this::description);
        r.add("POST", "accounts/{accountId}/chats/{chatId}/group/participants", this::participants);
        r.add("GET", "accounts/{accountId}/chats/{chatId}/group/invite", this::invite);
        r.add("POST", "accounts/{accountId}/chats/{chatId}/group/invite/revoke", this::revokeInvite);
        r.add("GET", "accounts/{accountId}/chats/{chatId}/group/requests", this::joinRequests);
        r.add("POST", "accounts/{accountId}/chats/{chatId}/group/requests", this::answerJoinRequests);
        r.add("POST", "accounts/{accountId}/chats/{chatId}/group/leave", this::leave);
    }

    // --- members and the look-ups around them ---

    /**
     * WaGroupMembers of a chat ({chatId} is the chat's id or its waChatId): a group's participants
     * with its settings, the account's rights and the description; a 1:1 chat has the contact and
     * the account. Asked with "cached", the answer may come from the list kept since the last live
     * read; a live read needs the account READY (409 otherwise, unless a kept list exists).
     */
    private Object members(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        JsonObject chat = chat(c, account);
        String cachedArg = c.query("cached");
        boolean wantCached = cachedArg != null && !"0".equals(cachedArg) && !"false".equalsIgnoreCase(cachedArg);
        boolean kept = J.bool(chat, "_membersKept");
        boolean ready = "READY".equals(J.str(account, "status"));
        boolean cached;
        if (ready && !(wantCached && kept)) {
            chat.addProperty("_membersKept", true);
            cached = false;
        } else if (kept) {
            cached = true;
        } else {
            throw notConnected();
        }
        JsonArray members = new JsonArray();
        if (!J.bool(chat, "isGroup")) {
            members.add(member(account, chat, J.str(chat, "waChatId"), false, false));
            if (J.str(account, "waWid") != null) members.add(member(account, chat, J.str(account, "waWid"), false, false));
            return J.obj("members", members, "cached", cached);
        }
        for (JsonElement e : J.array(chat, "_participants")) {
            JsonObject p = e.getAsJsonObject();
            members.add(member(account, chat, J.str(p, "id"), J.bool(p, "admin"), J.bool(p, "superAdmin")));
        }
        String description = J.str(chat, "_description");
        return J.obj("members", members, "cached", cached, "settings", settings(chat), "rights", rights(account, chat),
                "description", description == null ? "" : description);
    }

    /** WaAvatarRef: the sha256 of the waId's profile picture (it changes with the picture), null when it has none. */
    private Object avatarRef(Call c) {
        c.state.accountFor(c.userId(), c.param("accountId"));
        String waId = c.query("waId");
        if (waId == null) throw ApiError.badRequest("waId is required");
        byte[] image = avatarOf(waId);
        return J.obj("sha256", image == null ? null : sha256(image));
    }

    /** WaContactGroups: the groups of this account, with the account still in them, that waId is a participant of; latest activity first. */
    private Object contactGroups(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        String waId = c.query("waId");
        if (waId == null) throw ApiError.badRequest("waId is required");
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject chat : c.state.chats.values()) {
            if (J.str(account, "id").equals(J.str(chat, "accountId")) && J.bool(chat, "isGroup")
                    && participant(chat, waId) != null && participant(chat, J.str(account, "waWid")) != null) {
                groups.add(chat);
            }
        }
        groups.sort(Comparator.comparing((JsonObject g) -> String.valueOf(J.str(g, "lastMessageAt"))).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject g : groups) {
            items.add(J.obj("id", J.str(g, "id"), "waChatId", J.str(g, "waChatId"), "name", J.str(g, "name"),
                    "lastMessageAt", J.str(g, "lastMessageAt")));
        }
        return J.obj("items", items);
    }

    /** WaLidPhone: the phone behind a "...@lid" id ({@link #lidPhones}; null when unknown), or the number of a phone id, and the contact's name when the account has a chat with it. */
    private Object lidPhone(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        String waId = c.query("waId");
        if (waId == null) throw ApiError.badRequest("waId is required");
        if (!waId.contains("@")) throw ApiError.badRequest("waId must be a WhatsApp id such as 123@lid");
        String server = waId.substring(waId.indexOf('@') + 1);
        if (!server.equals("lid") && !server.equals("c.us") && !server.equals("s.whatsapp.net")) {
            throw ApiError.badRequest("waId must be a @lid or phone id");
        }
        String phone = phoneOf(waId);
        JsonObject contact = phone == null ? null : c.state.chatByWaId(J.str(account, "id"), phone + "@c.us");
        return J.obj("waId", waId, "phone", phone, "name", contact == null ? null : J.str(contact, "name"));
    }

    /** List<WaAccountUser>: the workspace members who see this account, with their role and the open chats of the account assigned to them. */
    private Object accountUsers(Call c) {
        State s = c.state;
        JsonObject account = s.accountFor(c.userId(), c.param("accountId"));
        JsonObject workspace = s.workspaces.get(J.str(account, "workspaceId"));
        JsonArray out = new JsonArray();
        for (String userId : J.child(workspace, "_members").keySet()) {
            JsonObject user = s.users.get(userId);
            if (user == null || !s.maySee(userId, account)) continue;
            int open = 0;
            for (JsonObject chat : s.chats.values()) {
                if (J.str(account, "id").equals(J.str(chat, "accountId")) && userId.equals(J.str(chat, "assignedUserId"))
                        && !J.bool(chat, "archived")) open++;
            }
            out.add(J.obj("id", userId, "username", J.str(user, "username"), "nickname", J.str(user, "nickname"),
                    "role", s.roleOf(workspace, userId), "openChats", open));
        }
        return out;
    }

    // --- creating and editing groups ---

    /**
     * CreateGroupRequest {subject, participants}: a new group of the account with a fresh "...@g.us"
     * id, the account its creator and admin; WaCreateGroupResult {ok, result: {title, gid, chatId,
     * waChatId, participants: {jid: {statusCode, message, isInviteV4Sent, isGroupCreator}}}}.
     */
    private Object createGroup(Call c) {
        State s = c.state;
        JsonObject account = s.accountFor(c.userId(), c.param("accountId"));
        String subject = c.need("subject");
        if (subject.length() > 100) throw ApiError.badRequest("subject must be at most 100 characters");
        List<String> wanted = strings(c, "participants", false);
        requireReady(account);
        String waChatId;
        do {
            waChatId = "120363" + s.digits(12) + "@g.us";
        } while (s.chatByWaId(J.str(account, "id"), waChatId) != null);
        JsonObject chat = s.newChat(account, waChatId, subject, true);
        JsonObject creator = J.array(chat, "_participants").get(0).getAsJsonObject();
        creator.addProperty("superAdmin", true);
        chat.add("_settings", J.obj("sendMessages", "all", "editInfo", "all", "addMembers", "admins",
                "approveMembers", false, "shareHistory", "all"));
        chat.addProperty("_createdAt", s.iso());
        chat.addProperty("lastMessageAt", s.iso());
        chat.addProperty("_membersKept", true);
        JsonObject results = new JsonObject();
        results.add(J.str(account, "waWid"), J.obj("statusCode", 200, "message", null, "isInviteV4Sent", false, "isGroupCreator", true));
        for (String raw : wanted) {
            String jid = jid(raw);
            if (jid != null && sameUser(jid, J.str(account, "waWid"))) continue;
            JsonObject r = add(chat, jid, raw);
            results.add(jid == null ? raw : jid, J.obj("statusCode", r.get("code"), "message", r.get("message"),
                    "isInviteV4Sent", J.bool(r, "inviteSent"), "isGroupCreator", false));
        }
        groupUpdated(account, chat, "name", subject, "settings", settings(chat), "rights", rights(account, chat), "description", "");
        String user = waChatId.substring(0, waChatId.indexOf('@'));
        JsonObject result = J.obj("title", subject, "gid", J.obj("server", "g.us", "user", user, "_serialized", waChatId),
                "chatId", J.str(chat, "id"), "waChatId", waChatId, "participants", results);
        return J.obj("ok", true, "result", result);
    }

    /** SubjectRequest: renames the group (at most 100 characters); members may when editInfo is "all", else only admins. */
    private Object subject(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        JsonObject chat = group(c, account);
        String subject = c.need("subject");
        if (subject.length() > 100) throw ApiError.badRequest("subject must be at most 100 characters");
        requireReady(account);
        requireEditInfo(account, chat);
        chat.addProperty("name", subject);
        groupUpdated(account, chat, "name", subject);
        return J.ok();
    }

    /** DescriptionRequest: sets the group's description (at most 2048 characters; "" removes it), under the same rule as the subject. */
    private Object description(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        JsonObject chat = group(c, account);
        JsonElement given = c.body().get("description");
        if (given == null || given.isJsonNull()) throw ApiError.badRequest("description is required");
        if (!given.isJsonPrimitive() || !given.getAsJsonPrimitive().isString()) throw ApiError.badRequest("description must be text");
        String text = given.getAsString().trim();
        if (text.length() > 2048) throw ApiError.badRequest("description must be at most 2048 characters");
        requireReady(account);
        requireEditInfo(account, chat);
        chat.addProperty("_description", text.isEmpty() ? null : text);
        groupUpdated(account, chat, "description", text);
        return J.ok();
    }

    /**
     * ParticipantsRequest {action: add|remove|promote|demote, participants}: WaGroupParticipantsResult
     * with one WaAddParticipantResult {id, code, message, inviteSent, phone, pendingApproval} each.
     * Admins may do all four; plain members only add, when addMembers is "all" (and, with
     * approveMembers on, the people they add wait as join requests).
     */
    private Object participants(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        JsonObject chat = group(c, account);
        String action = c.need("action");
        if (!List.of("add", "remove", "promote", "demote").contains(action)) {
            throw ApiError.badRequest("action must be add, remove, promote or demote");
        }
        List<String> wanted = strings(c, "participants", true);
        requireReady(account);
        String self = J.str(account, "waWid");
        JsonObject me = requireMember(account, chat);
        boolean admin = J.bool(me, "admin");
        JsonObject settings = settings(chat);
        boolean approval = J.bool(settings, "approveMembers");
        if (!admin && !(action.equals("add") && "all".equals(J.str(settings, "addMembers")))) {
            throw ApiError.forbidden("Only group admins can " + action + " participants");
        }
        JsonArray results = new JsonArray();
        boolean changed = false;
        for (String raw : wanted) {
            String jid = jid(raw);
            JsonObject r;
            if (jid == null) {
                r = result(raw, 400, "Not a valid WhatsApp number");
            } else if (sameUser(jid, self)) {
                r = switch (action) {
                    case "add" -> result(jid, 409, "Already a member");
                    case "remove" -> result(jid, 400, "The account leaves a group with leave");
                    default -> result(jid, 400, "The account cannot change its own role");
                };
            } else if (action.equals("add") && !admin && approval) {
                r = participant(chat, jid) != null ? result(jid, 409, "Already a member") : pendingRequest(chat, jid, self);
            } else if (action.equals("add")) {
                r = add(chat, jid, raw);
            } else {
                JsonObject p = participant(chat, jid);
                if (p == null) {
                    r = result(jid, 404, "Not a member of this group");
                } else if (action.equals("remove")) {
                    J.array(chat, "_participants").remove(p);
                    r = result(jid, 200, null);
                } else if (action.equals("demote") && J.bool(p, "superAdmin")) {
                    r = result(jid, 403, "The group's creator cannot be dismissed as admin");
                } else {
                    p.addProperty("admin", action.equals("promote"));
                    r = result(jid, 200, null);
                }
            }
            changed |= J.num(r, "code", 0) == 200;
            results.add(r);
        }
        if (changed) groupUpdated(account, chat, "settings", settings(chat), "rights", rights(account, chat));
        return J.obj("ok", true, "results", results);
    }

    /** POST group/leave: the account is no longer a participant (the oldest member is made admin when no admin is left). */
    private Object leave(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        JsonObject chat = group(c, account);
        requireReady(account);
        JsonObject me = requireMember(account, chat);
        JsonArray list = J.array(chat, "_participants");
        list.remove(me);
        boolean adminLeft = false;
        for (JsonElement e : list) adminLeft |= J.bool(e.getAsJsonObject(), "admin");
        if (!adminLeft && !list.isEmpty()) list.get(0).getAsJsonObject().addProperty("admin", true);
        groupUpdated(account, chat, "settings", settings(chat), "rights", rights(account, chat));
        return J.ok();
    }

    // --- invite codes and join requests ---

    /** WaGroupInvite {code, link}: the group's invite code, made on first ask and kept until revoked; admins only. */
    private Object invite(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        JsonObject chat = group(c, account);
        requireReady(account);
        requireAdmin(account, chat);
        if (J.str(chat, "_inviteCode") == null) chat.addProperty("_inviteCode", newCode());
        return inviteView(chat);
    }

    /** POST group/invite/revoke: the old code stops working and a new one answers. */
    private Object revokeInvite(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        JsonObject chat = group(c, account);
        requireReady(account);
        requireAdmin(account, chat);
        chat.addProperty("_inviteCode", newCode());
        return inviteView(chat);
    }

    /** WaGroupJoinRequests {chatId, requests: [{id, phone, addedBy, method, at}]}: pending requests to join; admins only. */
    private Object joinRequests(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        JsonObject chat = group(c, account);
        requireReady(account);
        requireAdmin(account, chat);
        return J.obj("chatId", J.str(chat, "id"), "requests", J.array(chat, "_requests").deepCopy());
    }

    /**
     * GroupRequestsAnswerRequest {action: approve|reject, requesterIds}: WaGroupRequestsAnswer with
     * {id, ok, error, message} per requester; approved requesters become participants.
     */
    private Object answerJoinRequests(Call c) {
        JsonObject account = c.state.accountFor(c.userId(), c.param("accountId"));
        JsonObject chat = group(c, account);
        String action = c.need("action");
        if (!action.equals("approve") && !action.equals("reject")) throw ApiError.badRequest("action must be approve or reject");
        List<String> ids = strings(c, "requesterIds", true);
        requireReady(account);
        requireAdmin(account, chat);
        JsonArray requests = J.array(chat, "_requests");
        JsonArray results = new JsonArray();
        boolean joined = false;
        for (String id : ids) {
            JsonObject request = null;
            for (JsonElement e : requests) if (sameUser(J.str(e.getAsJsonObject(), "id"), id)) request = e.getAsJsonObject();
            if (request == null) {
                results.add(J.obj("id", id, "ok", false, "error", 404, "message", "No pending request from " + id));
                continue;
            }
            requests.remove(request);
            if (action.equals("approve") && participant(chat, J.str(request, "id")) == null) {
                J.array(chat, "_participants").add(J.obj("id", J.str(request, "id"), "admin", false));
                joined = true;
            }
            results.add(J.obj("id", id, "ok", true, "error", null, "message", null));
        }
        if (joined) groupUpdated(account, chat, "settings", settings(chat), "rights", rights(account, chat));
        return J.obj("ok", true, "action", action, "results", results);
    }

    // --- for a run: what the contacts and the network do ---

    /**
     * The contact [waId] asks to join the group [chatId] through its invite link: a pending join
     * request. Requests exist only in groups that ask for approval, so approveMembers is turned on
     * (with group.updated) when it was off.
     */
    public void requestJoin(String chatId, String waId) {
        synchronized (backend.state) {
            JsonObject chat = backend.state.chats.get(chatId);
            if (chat == null || !J.bool(chat, "isGroup")) throw new IllegalArgumentException("No group chat " + chatId);
            String jid = jid(waId);
            if (jid == null) throw new IllegalArgumentException("Not a WhatsApp id: " + waId);
            if (participant(chat, jid) != null) throw new IllegalStateException(jid + " is already in the group");
            JsonObject settings = settings(chat);
            if (!J.bool(settings, "approveMembers")) setSettings(chatId, J.obj("approveMembers", true));
            for (JsonElement e : J.array(chat, "_requests")) if (sameUser(J.str(e.getAsJsonObject(), "id"), jid)) return;
            J.array(chat, "_requests").add(J.obj("id", jid, "phone", phoneOf(jid), "addedBy", null, "method", "InviteLink",
                    "at", backend.state.iso()));
        }
    }

    /**
     * The contact [waId] opens an invite link with [code]: false when no group has that code (it
     * was revoked); else it joins at once, or waits as a join request when the group asks for approval.
     */
    public boolean joinByInvite(String code, String waId) {
        synchronized (backend.state) {
            for (JsonObject chat : backend.state.chats.values()) {
                if (code == null || !code.equals(J.str(chat, "_inviteCode"))) continue;
                String jid = jid(waId);
                if (jid == null) throw new IllegalArgumentException("Not a WhatsApp id: " + waId);
                if (J.bool(settings(chat), "approveMembers")) {
                    if (participant(chat, jid) == null) requestJoin(J.str(chat, "id"), jid);
                } else if (participant(chat, jid) == null) {
                    J.array(chat, "_participants").add(J.obj("id", jid, "admin", false));
                    JsonObject account = backend.state.accounts.get(J.str(chat, "accountId"));
                    groupUpdated(account, chat, "settings", settings(chat), "rights", rights(account, chat));
                }
                return true;
            }
            return false;
        }
    }

    /** An admin on another phone changes the group's settings ([patch] holds WaGroupSettings keys); group.updated goes out. */
    public void setSettings(String chatId, JsonObject patch) {
        synchronized (backend.state) {
            JsonObject chat = backend.state.chats.get(chatId);
            if (chat == null || !J.bool(chat, "isGroup")) throw new IllegalArgumentException("No group chat " + chatId);
            JsonObject settings = settings(chat);
            for (Map.Entry<String, JsonElement> e : patch.entrySet()) settings.add(e.getKey(), e.getValue());
            chat.add("_settings", settings);
            JsonObject account = backend.state.accounts.get(J.str(chat, "accountId"));
            groupUpdated(account, chat, "settings", settings(chat), "rights", rights(account, chat));
        }
    }

    /** Puts [waId] in the group (as admin when [admin]) without an event, e.g. to fill a seeded group. */
    public void addParticipant(String chatId, String waId, boolean admin) {
        synchronized (backend.state) {
            JsonObject chat = backend.state.chats.get(chatId);
            if (chat == null || !J.bool(chat, "isGroup")) throw new IllegalArgumentException("No group chat " + chatId);
            String jid = jid(waId);
            if (jid == null) throw new IllegalArgumentException("Not a WhatsApp id: " + waId);
            JsonObject p = participant(chat, jid);
            if (p == null) J.array(chat, "_participants").add(J.obj("id", jid, "admin", admin));
            else p.addProperty("admin", admin);
        }
    }

    // --- shared rules (public for the other areas, e.g. whether the account may send to a group) ---

    /** The group's WaGroupSettings (defaults for a group made elsewhere). */
    public JsonObject settings(JsonObject chat) {
        JsonObject defaults = J.obj("sendMessages", "all", "editInfo", "all", "addMembers", "admins",
                "approveMembers", false, "shareHistory", "all");
        JsonElement kept = chat.get("_settings");
        if (kept instanceof JsonObject k) for (Map.Entry<String, JsonElement> e : k.entrySet()) defaults.add(e.getKey(), e.getValue());
        return defaults;
    }

    /** The account's WaGroupRights in the group: what its settings allow a member or an admin. */
    public JsonObject rights(JsonObject account, JsonObject chat) {
        JsonObject me = participant(chat, J.str(account, "waWid"));
        boolean member = me != null;
        boolean admin = member && J.bool(me, "admin");
        JsonObject s = settings(chat);
        return J.obj("isMember", member, "isAdmin", admin,
                "canSend", member && (admin || !"admins".equals(J.str(s, "sendMessages"))),
                "canEditInfo", member && (admin || !"admins".equals(J.str(s, "editInfo"))),
                "canAddMembers", member && (admin || !"admins".equals(J.str(s, "addMembers"))),
                "canManageMembers", admin,
                "canShareHistory", member && (admin || !"admins".equals(J.str(s, "shareHistory"))),
                "addNeedsApproval", member && !admin && J.bool(s, "approveMembers"));
    }

    /** The participant entry of [waId] in the group (a phone id, "@lid" id or bare number), or null. */
    public JsonObject participant(JsonObject chat, String waId) {
        if (waId == null) return null;
        for (JsonElement e : J.array(chat, "_participants")) {
            if (sameUser(J.str(e.getAsJsonObject(), "id"), waId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The phone (digits) of a WhatsApp id: the number of a phone id, the mapped phone of an "@lid" id, else null. */
    public String phoneOf(String waId) {
        if (waId == null) return null;
        int at = waId.indexOf('@');
        String user = at < 0 ? waId.replaceAll("[\\s()+\\-.]", "") : waId.substring(0, at);
        String server = at < 0 ? "c.us" : waId.substring(at + 1);
        if (server.equals("lid")) {
            String phone = lidPhones.get(waId);
            if (phone == null) phone = lidPhones.get(user);
            return phone == null ? null : phone.replaceAll("\\D", "");
        }
        if (!server.equals("c.us") && !server.equals("s.whatsapp.net")) return null;
        int colon = user.indexOf(':');
        if (colon >= 0) user = user.substring(0, colon);
        return user.matches("\\d{5,15}") ? user : null;
    }

    /** Whether two WhatsApp ids name the same person (same id, or the same phone through either form or a LID). */
    public boolean sameUser(String a, String b) {
        if (a == null || b == null) return false;
        if (a.equals(b)) return true;
        String pa = phoneOf(a);
        return pa != null && pa.equals(phoneOf(b));
    }

    // --- helpers ---

    private JsonObject chat(Call c, JsonObject account) {
        String id = c.param("chatId");
        String accountId = J.str(account, "id");
        JsonObject chat = c.state.chats.get(id);
        if (chat == null || !accountId.equals(J.str(chat, "accountId"))) chat = c.state.chatByWaId(accountId, id);
        if (chat == null) throw ApiError.notFound("Chat not found");
        return chat;
    }

    private JsonObject group(Call c, JsonObject account) {
        JsonObject chat = chat(c, account);
        if (!J.bool(chat, "isGroup")) throw ApiError.badRequest("This chat is not a group");
        return chat;
    }

    private static ApiError notConnected() {
        return ApiError.conflict("The WhatsApp account is not connected");
    }

    private static void requireReady(JsonObject account) {
        if (!"READY".equals(J.str(account, "status"))) throw notConnected();
    }

    private JsonObject requireMember(JsonObject account, JsonObject chat) {
        JsonObject me = participant(chat, J.str(account, "waWid"));
        if (me == null) throw ApiError.forbidden("The account is not a member of this group");
        return me;
    }

    private void requireAdmin(JsonObject account, JsonObject chat) {
        if (!J.bool(requireMember(account, chat), "admin")) throw ApiError.forbidden("Only group admins can do this");
    }

    private void requireEditInfo(JsonObject account, JsonObject chat) {
        JsonObject me = requireMember(account, chat);
        if (!J.bool(me, "admin") && "admins".equals(J.str(settings(chat), "editInfo"))) {
            throw ApiError.forbidden("Only group admins can edit the group info");
        }
    }

    /** Adds one participant as the network would: 400 bad number, 409 already in, 404 not on WhatsApp, 403 invite sent instead, else 200. */
    private JsonObject add(JsonObject chat, String jid, String raw) {
        if (jid == null) return result(raw, 400, "Not a valid WhatsApp number");
        if (participant(chat, jid) != null) return result(jid, 409, "Already a member");
        String phone = phoneOf(jid);
        if (phone != null && unregistered.contains(phone)) return result(jid, 404, "Not on WhatsApp");
        if (phone != null && inviteOnly.contains(phone)) {
            JsonObject r = result(jid, 403, "Their privacy settings allow adding by invite only; an invite was sent");
            r.addProperty("inviteSent", true);
            return r;
        }
        J.array(chat, "_participants").add(J.obj("id", jid, "admin", false));
        J.array(chat, "_requests").asList().removeIf(e -> sameUser(J.str(e.getAsJsonObject(), "id"), jid));
        return result(jid, 200, null);
    }

    /** A member's add in a group that asks for approval: a join request that admins answer. */
    private JsonObject pendingRequest(JsonObject chat, String jid, String addedBy) {
        JsonArray requests = J.array(chat, "_requests");
        boolean known = false;
        for (JsonElement e : requests) known |= sameUser(J.str(e.getAsJsonObject(), "id"), jid);
        if (!known) {
            requests.add(J.obj("id", jid, "phone", phoneOf(jid), "addedBy", addedBy, "method", "NonAdminAdd", "at", backend.state.iso()));
        }
        JsonObject r = result(jid, 202, "Waiting for an admin to approve");
        r.addProperty("pendingApproval", true);
        return r;
    }

    private JsonObject result(String id, int code, String message) {
        return J.obj("id", id, "code", code, "message", message, "inviteSent", false, "phone", phoneOf(id), "pendingApproval", false);
    }

    /** A WaGroupMember: name from the account's chat with that contact, else the last name it wrote under in the group. */
    private JsonObject member(JsonObject account, JsonObject chat, String waId, boolean admin, boolean superAdmin) {
        String name = null;
        String phone = phoneOf(waId);
        if (sameUser(waId, J.str(account, "waWid"))) {
            name = J.str(account, "label");
        } else {
            JsonObject direct = phone == null ? null : backend.state.chatByWaId(J.str(account, "id"), phone + "@c.us");
            if (direct != null && !J.bool(direct, "isGroup")) name = J.str(direct, "name");
            if (name == null) {
                for (JsonObject m : backend.state.messagesOf(J.str(chat, "id"))) {
                    if (sameUser(J.str(m, "fromWaId"), waId) && J.str(m, "fromName") != null) {
                        name = J.str(m, "fromName");
                        break;
                    }
                }
            }
        }
        String lid = null;
        if (waId != null && waId.endsWith("@lid")) {
            lid = waId;
        } else if (phone != null) {
            for (Map.Entry<String, String> e : lidPhones.entrySet()) {
                if (phone.equals(e.getValue().replaceAll("\\D", ""))) lid = e.getKey().endsWith("@lid") ? e.getKey() : e.getKey() + "@lid";
            }
        }
        String number = phone != null ? phone : waId.substring(0, waId.indexOf('@') < 0 ? waId.length() : waId.indexOf('@'));
        return J.obj("waId", waId, "name", name, "number", number, "lid", lid, "isAdmin", admin, "isSuperAdmin", superAdmin);
    }

    /** A typed participant as a WhatsApp id: "@lid" ids as they are, phone ids and numbers as "digits@c.us"; null when it is neither. */
    private String jid(String raw) {
        if (raw == null) return null;
        String t = raw.trim();
        if (t.endsWith("@lid")) return t.substring(0, t.length() - 4).matches("\\d+") ? t : null;
        String phone = phoneOf(t);
        return phone == null ? null : phone + "@c.us";
    }

    private static List<String> strings(Call c, String field, boolean nonEmpty) {
        JsonElement e = c.body().get(field);
        if (e == null || e.isJsonNull()) throw ApiError.badRequest(field + " is required");
        if (!(e instanceof JsonArray a)) throw ApiError.badRequest(field + " must be a list");
        List<String> out = new ArrayList<>();
        for (JsonElement v : a) {
            if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString()) throw ApiError.badRequest(field + " must hold text");
            if (!v.getAsString().isBlank()) out.add(v.getAsString().trim());
        }
        if (nonEmpty && out.isEmpty()) throw ApiError.badRequest(field + " must not be empty");
        return out;
    }

    /** Emits group.updated {chatId, waChatId, ...fields} to the account's subscribers. */
    private void groupUpdated(JsonObject account, JsonObject chat, Object... fields) {
        JsonObject payload = J.obj("chatId", J.str(chat, "id"), "waChatId", J.str(chat, "waChatId"));
        J.obj(fields).entrySet().forEach(e -> payload.add(e.getKey(), e.getValue()));
        backend.state.emit(J.str(account, "id"), "group.updated", payload);
    }

    private JsonObject inviteView(JsonObject chat) {
        String code = J.str(chat, "_inviteCode");
        return J.obj("code", code, "link", INVITE_HOST + code);
    }

    private String newCode() {
        String hex = backend.state.randomToken(22);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 22; i++) sb.append(CODE_CHARS.charAt(Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16) % CODE_CHARS.length()));
        return sb.toString();
    }

    private byte[] avatarOf(String waId) {
        byte[] exact = avatars.get(waId);
        if (exact != null) return exact;
        for (Map.Entry<String, byte[]> e : avatars.entrySet()) if (sameUser(e.getKey(), waId)) return e.getValue();
        return null;
    }

    private static String sha256(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 11 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "image/webp";
        return "application/octet-stream";
    }
}
