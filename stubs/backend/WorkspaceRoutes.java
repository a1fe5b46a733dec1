package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Part of the stand-in for the console backend: workspaces (create, join by invite code, rename,
 * members and their roles, the 2FA requirement), their integrations (CRM panel URL, webhook,
 * command endpoint, muted numbers) with the endpoint tests, which members see which account, the
 * workspace activity log, and the user list.
 *
 * <p>The endpoint tests cannot reach outside hosts: a URL on 127.0.0.1 or localhost is really
 * called (3 s timeout), any other host gives a failed result whose error says it is unreachable
 * from the stand-in.
 */
public final class WorkspaceRoutes {
    /** The events a workspace webhook can be given (the app's WorkspaceUtils.SUPPORTED_EVENTS). */
    static final List<String> WEBHOOK_EVENTS = List.of("message.received", "message.ack", "message.revoked",
            "message.edited", "message.removed", "message.reaction", "group.updated", "account.status");
    /** Invite codes: 6 characters without the easily confused ones (the app shows them as "ABC DEF"). */
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Duration INVITE_TTL = Duration.ofHours(24);
    private static final int MAX_NAME = 100;
    private static final Duration TEST_TIMEOUT = Duration.ofSeconds(3);
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final ConsoleBackend backend;
    private final SecureRandom random = new SecureRandom();
    private final OkHttpClient http = new OkHttpClient.Builder().callTimeout(TEST_TIMEOUT).build();

    WorkspaceRoutes(ConsoleBackend backend) {
        this.backend = backend;
    }

    void register(Router r) {
        r.add("GET", "workspaces", this::list);
        r.add("POST", "workspaces", this::createRoute);
        r.add("POST", "workspaces/join", this::join);
        r.add("GET", "workspaces/{id}/members", this::members);
        r.add("GET", "workspaces/{id}/invite", this::invite);
        r.add("POST", "workspaces/{id}/invite/rotate", this::rotateInvite);
        r.add("PATCH", "workspaces/{id}/name", this::rename);
        r.add("DELETE", "workspaces/{id}/members/{userId}", this::removeMember);
        r.add("PATCH", "workspaces/{id}/members/{userId}", this::setRole);
        r.add("PATCH", "workspaces/{id}/two-factor", this::twoFactor);
        r.add("PATCH", "workspaces/{id}/crm-panel-url", this::crmPanelUrl);
        r.add("PATCH", "workspaces/{id}/webhook", this::webhook);
        r.add("PATCH", "workspaces/{id}/command", this::command);
        r.add("PATCH", "workspaces/{id}/unread-mute", this::unreadMute);
        r.add("POST", "workspaces/{id}/crm-panel-test", this::testCrmPanel);
        r.add("POST", "workspaces/{id}/command/test", this::testCommand);
        r.add("POST", "workspaces/{id}/webhook/test", this::testWebhook);
        r.add("GET", "workspaces/{id}/accounts", this::accounts);
        r.add("PUT", "workspaces/{id}/accounts/{accountId}/assignees", this::setAssignees);
        r.add("GET", "workspaces/{id}/events", this::events);
        r.add("GET", "users", this::users);
    }

    /** A new workspace with a fresh invite code and nothing configured; the creator (when given) is its admin. */
    public JsonObject create(String name, String creatorUserId) {
        State s = backend.state;
        JsonObject w = J.obj("id", s.newId("ws"), "name", name, "inviteCode", null, "inviteExpiresAt", null,
                "requireTwoFactor", false, "unreadMuteNumbers", new JsonArray(), "canAddCustomer", false,
                "crmApiPanel", false, "crmPanelUrl", null, "webhook", null, "command", null, "createdAt", s.iso());
        newInvite(w);
        s.workspaces.put(J.str(w, "id"), w);
        if (creatorUserId != null) J.child(w, "_members").add(creatorUserId, J.obj("role", "admin", "joinedAt", s.iso()));
        event(J.str(w, "id"), "config", null, creatorUserId, "Workspace \"" + name + "\" created");
        return w;
    }

    /**
     * Records an entry of the workspace's activity log (GET workspaces/{id}/events); other areas call
     * it for their account events ("status", "qr", "created", "logout", ...). An unknown workspace is ignored.
     */
    public void event(String workspaceId, String type, String accountId, String actorUserId, String text) {
        JsonObject w = workspaceId == null ? null : backend.state.workspaces.get(workspaceId);
        if (w == null) return;
        JsonObject account = accountId == null ? null : backend.state.accounts.get(accountId);
        J.array(w, "_events").add(J.obj("id", backend.state.newId("wev"), "accountId", accountId, "type", type,
                "message", text, "userId", actorUserId, "createdAt", backend.state.iso(),
                "_accountLabel", account == null ? null : J.str(account, "label")));
    }

    // --- the user's workspaces: list, create, join ---

    private Object list(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject w : c.state.workspacesOf(c.userId())) out.add(c.state.workspaceView(w, c.userId()));
        return out;
    }

    private Object createRoute(Call c) {
        return c.state.workspaceView(create(name(c), c.userId()), c.userId());
    }

    /** Joins by invite code (whitespace and case do not matter); a workspace that requires 2FA refuses a user without it. */
    private Object join(Call c) {
        String code = c.need("inviteCode").replaceAll("\\s", "").toUpperCase(Locale.ROOT);
        JsonObject w = null;
        for (JsonObject x : c.state.workspaces.values()) if (code.equals(J.str(x, "inviteCode"))) w = x;
        if (w == null) throw ApiError.notFound("No workspace has this invite code");
        String expires = J.str(w, "inviteExpiresAt");
        if (expires != null && !Instant.parse(expires).isAfter(c.state.now())) {
            throw new ApiError(400, "INVITE_EXPIRED", "This invite code has expired; ask an admin of the workspace for a new one");
        }
        JsonObject user = c.user();
        if (c.state.roleOf(w, c.userId()) != null) throw ApiError.conflict("You are already a member of this workspace");
        if (J.bool(w, "requireTwoFactor") && !J.bool(user, "totpEnabled")) {
            throw new ApiError(403, "2FA_REQUIRED", "This workspace requires 2FA: turn on two-factor authentication for your account, then join again");
        }
        J.child(w, "_members").add(c.userId(), J.obj("role", "member", "joinedAt", c.state.iso()));
        event(J.str(w, "id"), "member", null, c.userId(), displayName(user) + " joined with an invite code");
        return c.state.workspaceView(w, c.userId());
    }

    // --- members ---

    private Object members(Call c) {
        JsonObject w = c.state.workspaceFor(c.userId(), c.param("id"));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> m : J.child(w, "_members").entrySet()) {
            JsonObject u = c.state.users.get(m.getKey());
            if (u == null) continue;
            JsonObject role = m.getValue().getAsJsonObject();
            out.add(J.obj("userId", m.getKey(), "username", J.str(u, "username"), "nickname", J.str(u, "nickname"),
                    "role", J.str(role, "role"), "joinedAt", J.str(role, "joinedAt"), "email", J.str(u, "email")));
        }
        return out;
    }

    /**
     * An admin removes a member, or a member removes themself (leaves). The last admin cannot leave
     * while others remain. The member's chat assignments in the workspace are dropped (chat.updated).
     */
    private Object removeMember(Call c) {
        String me = c.userId();
        String target = c.param("userId");
        JsonObject w = me.equals(target) ? c.state.workspaceFor(me, c.param("id")) : c.state.adminWorkspace(me, c.param("id"));
        JsonObject members = J.child(w, "_members");
        if (!members.has(target)) throw ApiError.notFound("Member not found");
        if ("admin".equals(c.state.roleOf(w, target)) && admins(w) == 1 && members.size() > 1) {
            throw ApiError.conflict("The last admin cannot leave: make another member an admin first");
        }
        Map<String, Set<String>> before = sight(w);
        members.remove(target);
        for (Map.Entry<String, JsonElement> e : J.child(w, "_assignees").entrySet()) {
            JsonArray kept = new JsonArray();
            for (JsonElement id : e.getValue().getAsJsonArray()) if (!target.equals(id.getAsString())) kept.add(id);
            e.setValue(kept);
        }
        J.child(w, "_assignees").entrySet().removeIf(e -> e.getValue().getAsJsonArray().isEmpty());
        for (JsonObject account : c.state.accountsOf(J.str(w, "id"))) {
            for (JsonObject chat : c.state.chats.values()) {
                if (J.str(account, "id").equals(J.str(chat, "accountId")) && target.equals(J.str(chat, "assignedUserId"))) {
                    chat.add("assignedUserId", JsonNull.INSTANCE);
                    c.state.emit(J.str(account, "id"), "chat.updated", J.obj("chatId", J.str(chat, "id"), "assignedUserId", null));
                }
            }
        }
        dropLostSight(before, w);
        String who = displayName(c.state.users.get(target));
        event(J.str(w, "id"), "member", null, me, me.equals(target) ? who + " left the workspace" : displayName(c.user()) + " removed " + who);
        return J.ok();
    }

    /** An admin makes a member an admin or a plain member; the last admin cannot be made a member. */
    private Object setRole(Call c) {
        JsonObject w = c.state.adminWorkspace(c.userId(), c.param("id"));
        String target = c.param("userId");
        String role = c.need("role").toLowerCase(Locale.ROOT);
        if (!role.equals("admin") && !role.equals("member")) throw ApiError.badRequest("role must be \"admin\" or \"member\"");
        String current = c.state.roleOf(w, target);
        if (current == null) throw ApiError.notFound("Member not found");
        if (current.equals(role)) return J.ok();
        if (current.equals("admin") && admins(w) == 1) throw ApiError.conflict("A workspace needs at least one admin: make another member an admin first");
        Map<String, Set<String>> before = sight(w);
        J.child(w, "_members").getAsJsonObject(target).addProperty("role", role);
        dropLostSight(before, w);
        event(J.str(w, "id"), "member", null, c.userId(), displayName(c.state.users.get(target)) + " is now " + (role.equals("admin") ? "an admin" : "a member"));
        return J.ok();
    }

    // --- invite, name, 2FA requirement ---

    /** The invite code and its expiry (an expired code is shown as it is; an admin rotates it). */
    private Object invite(Call c) {
        JsonObject w = c.state.workspaceFor(c.userId(), c.param("id"));
        return J.obj("inviteCode", J.str(w, "inviteCode"), "inviteExpiresAt", J.str(w, "inviteExpiresAt"));
    }

    /** A new invite code valid for 24 hours; the old one stops working. */
    private Object rotateInvite(Call c) {
        JsonObject w = c.state.adminWorkspace(c.userId(), c.param("id"));
        newInvite(w);
        event(J.str(w, "id"), "config", null, c.userId(), "Invite code replaced");
        return J.obj("ok", true, "inviteCode", J.str(w, "inviteCode"), "inviteExpiresAt", J.str(w, "inviteExpiresAt"));
    }

    private Object rename(Call c) {
        JsonObject w = c.state.adminWorkspace(c.userId(), c.param("id"));
        String name = name(c);
        if (!name.equals(J.str(w, "name"))) {
            event(J.str(w, "id"), "config", null, c.userId(), "Renamed from \"" + J.str(w, "name") + "\" to \"" + name + "\"");
            w.addProperty("name", name);
        }
        return J.obj("ok", true, "name", name);
    }

    /** Whether joining needs 2FA (members already in are not affected). */
    private Object twoFactor(Call c) {
        JsonObject w = c.state.adminWorkspace(c.userId(), c.param("id"));
        boolean required = needBool(c, "required");
        if (required != J.bool(w, "requireTwoFactor")) {
            w.addProperty("requireTwoFactor", required);
            event(J.str(w, "id"), "config", null, c.userId(), required ? "2FA is now required to join" : "2FA is no longer required to join");
        }
        return J.obj("ok", true, "requireTwoFactor", required);
    }

    // --- integrations: CRM panel, webhook, command endpoint, muted numbers ---

    /** An http(s) URL containing {chatId}; empty or null turns the panel off. */
    private Object crmPanelUrl(Call c) {
        JsonObject w = c.state.adminWorkspace(c.userId(), c.param("id"));
        String url = c.opt("url");
        if (url != null) {
            if (!url.contains("{chatId}")) throw ApiError.badRequest("The panel URL must contain {chatId}");
            httpUrl(url.replace("{chatId}", "x"), "url");
        }
        if (!Objects.equals(url, J.str(w, "crmPanelUrl"))) {
            w.addProperty("crmPanelUrl", url);
            event(J.str(w, "id"), "config", null, c.userId(), url == null ? "CRM panel turned off" : "CRM panel URL set to " + url);
        }
        return J.obj("ok", true, "crmPanelUrl", url);
    }

    /** url (blank removes the webhook), events (null: every event) and enabled (null: on). */
    private Object webhook(Call c) {
        JsonObject w = c.state.adminWorkspace(c.userId(), c.param("id"));
        String url = c.opt("url");
        JsonObject hook;
        if (url == null) {
            hook = J.obj("url", null, "events", null, "enabled", false);
            if (w.get("webhook") instanceof JsonObject) event(J.str(w, "id"), "config", null, c.userId(), "Webhook removed");
            w.add("webhook", JsonNull.INSTANCE);
        } else {
            httpUrl(url, "url");
            JsonArray events = null;
            JsonElement given = c.body().get("events");
            if (given != null && !given.isJsonNull()) {
                if (!given.isJsonArray()) throw ApiError.badRequest("events must be a list");
                events = new JsonArray();
                for (JsonElement e : given.getAsJsonArray()) {
                    String name = e.isJsonPrimitive() ? e.getAsString() : null;
                    if (!WEBHOOK_EVENTS.contains(name)) throw ApiError.badRequest("Unknown webhook event: " + e + " (supported: " + String.join(", ", WEBHOOK_EVENTS) + ")");
                    if (!events.contains(e)) events.add(name);
                }
            }
            hook = J.obj("url", url, "events", events, "enabled", optBool(c, "enabled", true));
            if (!hook.equals(w.get("webhook"))) {
                event(J.str(w, "id"), "config", null, c.userId(), "Webhook set to " + url + (J.bool(hook, "enabled") ? "" : " (off)"));
            }
            w.add("webhook", hook);
        }
        return J.obj("ok", true, "webhook", hook);
    }

    /** url (blank removes the endpoint and its secret), secret (null keeps it, "" removes it), enabled (null: on). */
    private Object command(Call c) {
        JsonObject w = c.state.adminWorkspace(c.userId(), c.param("id"));
        String url = c.opt("url");
        JsonObject old = w.get("command") instanceof JsonObject o ? o : null;
        JsonObject cmd;
        if (url == null) {
            cmd = J.obj("url", null, "hasSecret", false, "enabled", false);
            if (old != null) event(J.str(w, "id"), "config", null, c.userId(), "Command endpoint removed");
            w.add("command", JsonNull.INSTANCE);
        } else {
            httpUrl(url, "url");
            JsonElement s = c.body().get("secret");
            String secret = s == null || s.isJsonNull() ? (old == null ? null : J.str(old, "_secret")) : s.getAsString();
            if (secret != null && secret.isEmpty()) secret = null;
            cmd = J.obj("url", url, "hasSecret", secret != null, "enabled", optBool(c, "enabled", true), "_secret", secret);
            if (!cmd.equals(old)) {
                event(J.str(w, "id"), "config", null, c.userId(), "Command endpoint set to " + url + (J.bool(cmd, "enabled") ? "" : " (off)"));
            }
            w.add("command", cmd);
        }
        return J.obj("ok", true, "command", J.pub(cmd));
    }

    /** The numbers whose chats do not count as unread: digits only, 5 to 15 of them, no repeats; invalid ones are dropped. */
    private Object unreadMute(Call c) {
        JsonObject w = c.state.adminWorkspace(c.userId(), c.param("id"));
        JsonElement given = c.body().get("numbers");
        if (given == null || given.isJsonNull()) throw ApiError.badRequest("numbers is required");
        if (!given.isJsonArray()) throw ApiError.badRequest("numbers must be a list");
        Set<String> kept = new LinkedHashSet<>();
        for (JsonElement e : given.getAsJsonArray()) {
            if (!e.isJsonPrimitive()) continue;
            String digits = e.getAsString().replaceAll("[^0-9]", "");
            if (digits.length() >= 5 && digits.length() <= 15) kept.add(digits);
        }
        JsonArray numbers = (JsonArray) J.tree(kept);
        if (!numbers.equals(w.get("unreadMuteNumbers"))) {
            w.add("unreadMuteNumbers", numbers);
            event(J.str(w, "id"), "config", null, c.userId(), "Muted numbers: " + kept.size());
        }
        return J.obj("ok", true, "unreadMuteNumbers", numbers);
    }

    // --- endpoint tests ---

    /** Opens the panel URL for a chat (the one given, else the workspace's latest) and reports how it answered and whether it may be framed. */
    private Object testCrmPanel(Call c) {
        JsonObject w = c.state.adminWorkspace(c.userId(), c.param("id"));
        String url = J.str(w, "crmPanelUrl");
        if (url == null) return crmResult(false, null, null, null, null, null, "No CRM panel URL is configured");
        String chatId = sampleChatId(c, w);
        String target = url.replace("{chatId}", URLEncoder.encode(chatId, StandardCharsets.UTF_8));
        HttpUrl parsed = HttpUrl.parse(target);
        String unreachable = unreachable(parsed);
        if (unreachable != null) return crmResult(false, null, null, null, null, null, unreachable);
        Probe p = probe(new Request.Builder().url(parsed).header("Accept", "text/html").build(), true);
        if (p.error != null) return crmResult(false, null, null, p.elapsedMs, null, null, p.error);
        String block = frameBlock(p.frameOptions, p.csp);
        boolean ok = p.status >= 200 && p.status < 300;
        return crmResult(ok, p.status, p.contentType, p.elapsedMs, block != null, block, ok ? null : "The panel answered HTTP " + p.status);
    }

    /** Posts a signed test command (X-MC-Signature: sha256=HMAC of the body with the secret, when one is set). */
    private Object testCommand(Call c) {
        JsonObject w = c.state.adminWorkspace(c.userId(), c.param("id"));
        JsonObject cmd = w.get("command") instanceof JsonObject o ? o : null;
        if (cmd == null) return endpointResult(false, null, "No command endpoint is configured");
        String chatId = c.opt("chatId") == null ? null : chatInWorkspace(c, w, c.opt("chatId"));
        String body = J.obj("type", "command.test", "workspaceId", J.str(w, "id"), "chatId", chatId, "command", "/test",
                "userId", c.userId(), "timestamp", c.state.iso()).toString();
        Request.Builder req = new Request.Builder().post(RequestBody.create(body, JSON)).header("X-MC-Event", "command.test");
        String secret = J.str(cmd, "_secret");
        if (secret != null) req.header("X-MC-Signature", "sha256=" + hmac(secret, body));
        return send(J.str(cmd, "url"), req);
    }

    /** Posts a test event to the webhook URL. */
    private Object testWebhook(Call c) {
        JsonObject w = c.state.adminWorkspace(c.userId(), c.param("id"));
        JsonObject hook = w.get("webhook") instanceof JsonObject o ? o : null;
        if (hook == null) return endpointResult(false, null, "No webhook is configured");
        String body = J.obj("event", "test", "workspaceId", J.str(w, "id"), "timestamp", c.state.iso(),
                "data", J.obj("message", "Test delivery for workspace " + J.str(w, "name"))).toString();
        return send(J.str(hook, "url"), new Request.Builder().post(RequestBody.create(body, JSON)).header("X-MC-Event", "test"));
    }

    private JsonObject send(String url, Request.Builder request) {
        HttpUrl parsed = HttpUrl.parse(url);
        String unreachable = unreachable(parsed);
        if (unreachable != null) return endpointResult(false, null, unreachable);
        Probe p = probe(request.url(parsed).build(), false);
        if (p.error != null) return endpointResult(false, null, p.error);
        boolean ok = p.status >= 200 && p.status < 300;
        return endpointResult(ok, p.status, ok ? null : "The endpoint answered HTTP " + p.status);
    }

    private static JsonObject endpointResult(boolean ok, Integer status, String error) {
        return J.obj("ok", ok, "status", status, "error", error);
    }

    private static JsonObject crmResult(boolean ok, Integer status, String contentType, Long elapsedMs, Boolean frameBlocked, String reason, String error) {
        return J.obj("ok", ok, "status", status, "contentType", contentType, "elapsedMs", elapsedMs,
                "frameBlocked", frameBlocked, "frameBlockReason", reason, "error", error);
    }

    /** Why the stand-in will not call this URL, or null when it may (a loopback host). */
    private static String unreachable(HttpUrl url) {
        if (url == null) return "The configured URL is not valid";
        String host = url.host();
        if (host.equals("127.0.0.1") || host.equals("localhost") || host.equals("::1")) return null;
        return "unreachable: " + host + " cannot be reached from the backend stand-in, which only calls 127.0.0.1 and localhost";
    }

    private record Probe(int status, String contentType, Long elapsedMs, String frameOptions, String csp, String error) {
    }

    /**
     * Makes the request on a helper thread. The route runs while holding the state's lock and the
     * URL may point back at this backend, so the lock is given up (state.wait) until the answer is in.
     */
    private Probe probe(Request request, boolean followRedirects) {
        OkHttpClient client = http.newBuilder().followRedirects(followRedirects).build();
        CompletableFuture<Probe> answer = new CompletableFuture<>();
        Thread t = new Thread(() -> {
            long start = System.nanoTime();
            try (Response r = client.newCall(request).execute()) {
                answer.complete(new Probe(r.code(), r.header("Content-Type"), (System.nanoTime() - start) / 1_000_000,
                        r.header("X-Frame-Options"), r.header("Content-Security-Policy"), null));
            } catch (IOException e) {
                String reason = e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
                answer.complete(new Probe(0, null, (System.nanoTime() - start) / 1_000_000, null, null, "unreachable: " + reason));
            }
        }, "backend-endpoint-test");
        t.setDaemon(true);
        t.start();
        State s = backend.state;
        try {
            while (!answer.isDone()) {
                if (Thread.holdsLock(s)) s.wait(20);
                else t.join(20);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new Probe(0, null, null, null, null, "interrupted");
        }
        return answer.join();
    }

    /** Why a browser frame would refuse the page (X-Frame-Options, CSP frame-ancestors), or null. */
    private static String frameBlock(String frameOptions, String csp) {
        if (frameOptions != null) {
            String v = frameOptions.trim().toUpperCase(Locale.ROOT);
            if (v.equals("DENY") || v.equals("SAMEORIGIN")) return "X-Frame-Options: " + frameOptions.trim();
        }
        if (csp != null) {
            for (String directive : csp.split(";")) {
                String d = directive.trim();
                if (d.toLowerCase(Locale.ROOT).startsWith("frame-ancestors") && !d.contains("*")) return "Content-Security-Policy: " + d;
            }
        }
        return null;
    }

    /** The waChatId the CRM test opens: the chat given (by id), else the workspace's latest chat, else "test". */
    private String sampleChatId(Call c, JsonObject w) {
        String given = c.opt("chatId");
        if (given != null) return chatInWorkspace(c, w, given);
        JsonObject latest = null;
        for (JsonObject chat : c.state.chats.values()) {
            JsonObject account = c.state.accounts.get(J.str(chat, "accountId"));
            if (account == null || !J.str(w, "id").equals(J.str(account, "workspaceId"))) continue;
            if (latest == null || String.valueOf(J.str(chat, "lastMessageAt")).compareTo(String.valueOf(J.str(latest, "lastMessageAt"))) > 0) latest = chat;
        }
        return latest == null ? "test" : J.str(latest, "waChatId");
    }

    private String chatInWorkspace(Call c, JsonObject w, String chatId) {
        JsonObject chat = c.state.chatFor(c.userId(), chatId);
        if (!J.str(w, "id").equals(J.str(c.state.accounts.get(J.str(chat, "accountId")), "workspaceId"))) throw ApiError.notFound("Chat not found");
        return J.str(chat, "waChatId");
    }

    private static String hmac(String secret, String body) {
        return HexFormat.of().formatHex(J.hmacSha256(secret.getBytes(StandardCharsets.UTF_8), body.getBytes(StandardCharsets.UTF_8)));
    }

    // --- accounts and who sees them ---

    /** The workspace's accounts with their assignees: every account for an admin, the ones the member sees otherwise. */
    private Object accounts(Call c) {
        JsonObject w = c.state.workspaceFor(c.userId(), c.param("id"));
        JsonArray out = new JsonArray();
        for (JsonObject a : c.state.accountsOf(J.str(w, "id"))) {
            if (!c.state.maySee(c.userId(), a)) continue;
            JsonElement assigned = J.child(w, "_assignees").get(J.str(a, "id"));
            out.add(J.obj("id", J.str(a, "id"), "label", J.str(a, "label"), "status", J.str(a, "status"),
                    "phoneNumber", J.str(a, "phoneNumber"), "assignedUserIds", assigned == null ? new JsonArray() : assigned.deepCopy()));
        }
        return out;
    }

    /** The members who see the account (admins always do); an empty list lets every member see it. */
    private Object setAssignees(Call c) {
        JsonObject w = c.state.adminWorkspace(c.userId(), c.param("id"));
        JsonObject account = c.state.accounts.get(c.param("accountId"));
        if (account == null || !J.str(w, "id").equals(J.str(account, "workspaceId"))) throw ApiError.notFound("Account not found");
        JsonElement given = c.body().get("userIds");
        if (given == null || given.isJsonNull()) throw ApiError.badRequest("userIds is required");
        if (!given.isJsonArray()) throw ApiError.badRequest("userIds must be a list");
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : given.getAsJsonArray()) {
            String id = e.isJsonPrimitive() ? e.getAsString() : null;
            if (id == null || c.state.roleOf(w, id) == null) throw ApiError.badRequest("Not a member of this workspace: " + e);
            ids.add(id);
        }
        JsonArray list = (JsonArray) J.tree(ids);
        JsonObject assignees = J.child(w, "_assignees");
        JsonElement old = assignees.get(J.str(account, "id"));
        if (list.equals(old == null ? new JsonArray() : old)) return J.ok();
        Map<String, Set<String>> before = sight(w);
        if (ids.isEmpty()) assignees.remove(J.str(account, "id"));
        else assignees.add(J.str(account, "id"), list);
        dropLostSight(before, w);
        List<String> names = new ArrayList<>();
        for (String id : ids) names.add(displayName(c.state.users.get(id)));
        event(J.str(w, "id"), "config", J.str(account, "id"), c.userId(),
                ids.isEmpty() ? "Every member now sees this account" : "Assigned to " + String.join(", ", names));
        return J.ok();
    }

    // --- activity log ---

    /** Newest first, page 1-based; a member only sees the entries of accounts it may see. */
    private Object events(Call c) {
        JsonObject w = c.state.workspaceFor(c.userId(), c.param("id"));
        int page = c.queryInt("page", 1);
        int limit = c.queryInt("limit", 20);
        if (page < 1) throw ApiError.badRequest("page must be 1 or more");
        if (limit < 1 || limit > 100) throw ApiError.badRequest("limit must be between 1 and 100");
        String type = c.query("type");
        String accountId = c.query("accountId");
        List<JsonObject> matching = new ArrayList<>();
        JsonArray all = J.array(w, "_events");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject e = all.get(i).getAsJsonObject();
            String acc = J.str(e, "accountId");
            if (type != null && !type.equals(J.str(e, "type"))) continue;
            if (accountId != null && !accountId.equals(acc)) continue;
            JsonObject account = acc == null ? null : c.state.accounts.get(acc);
            if (account != null && !c.state.maySee(c.userId(), account)) continue;
            if (acc != null && account == null && !"admin".equals(c.state.roleOf(w, c.userId()))) continue;
            matching.add(e);
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(matching.size(), page * limit); i++) {
            JsonObject e = J.pub(matching.get(i)).getAsJsonObject();
            JsonObject account = J.str(e, "accountId") == null ? null : c.state.accounts.get(J.str(e, "accountId"));
            JsonObject user = J.str(e, "userId") == null ? null : c.state.users.get(J.str(e, "userId"));
            e.addProperty("accountLabel", account != null ? J.str(account, "label") : J.str(matching.get(i), "_accountLabel"));
            e.addProperty("userName", user == null ? null : displayName(user));
            items.add(e);
        }
        JsonArray refs = new JsonArray();
        for (JsonObject a : c.state.accountsOf(J.str(w, "id"))) {
            if (c.state.maySee(c.userId(), a)) refs.add(J.obj("id", J.str(a, "id"), "label", J.str(a, "label")));
        }
        return J.obj("items", items, "total", matching.size(), "page", page, "limit", limit,
                "hasNext", (long) page * limit < matching.size(), "accounts", refs);
    }

    // --- users ---

    /**
     * The members of the workspace given; without one, every user for a global admin, else the
     * people who share a workspace with the caller. Others' contact and security details are not shown.
     */
    private Object users(Call c) {
        String me = c.userId();
        Set<String> ids = new LinkedHashSet<>();
        String workspaceId = c.query("workspaceId");
        if (workspaceId != null) {
            ids.addAll(J.child(c.state.workspaceFor(me, workspaceId), "_members").keySet());
        } else if (List.of("SuperAdmin", "Admin").contains(J.str(c.user(), "role"))) {
            ids.addAll(c.state.users.keySet());
        } else {
            ids.add(me);
            for (JsonObject w : c.state.workspacesOf(me)) ids.addAll(J.child(w, "_members").keySet());
        }
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject u = c.state.users.get(id);
            if (u == null) continue;
            if (id.equals(me)) {
                out.add(c.state.userView(u, c.session()));
            } else {
                out.add(J.obj("id", id, "username", J.str(u, "username"), "nickname", J.str(u, "nickname"),
                        "role", J.str(u, "role"), "status", J.str(u, "status"), "lastLoginAt", J.str(u, "lastLoginAt"),
                        "totpEnabled", J.bool(u, "totpEnabled"), "email", J.str(u, "email")));
            }
        }
        return out;
    }

    // --- helpers ---

    private void newInvite(JsonObject w) {
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            code = sb.toString();
        } while (codeInUse(code));
        w.addProperty("inviteCode", code);
        w.addProperty("inviteExpiresAt", backend.state.now().plus(INVITE_TTL).toString());
    }

    private boolean codeInUse(String code) {
        for (JsonObject w : backend.state.workspaces.values()) if (code.equals(J.str(w, "inviteCode"))) return true;
        return false;
    }

    private static String name(Call c) {
        String name = c.need("name");
        if (name.length() > MAX_NAME) throw ApiError.badRequest("name must be at most " + MAX_NAME + " characters");
        return name;
    }

    private static String displayName(JsonObject user) {
        if (user == null) return "A former user";
        String nick = J.str(user, "nickname");
        return nick != null && !nick.isBlank() ? nick : J.str(user, "username");
    }

    private static int admins(JsonObject w) {
        int n = 0;
        for (JsonElement m : J.child(w, "_members").asMap().values()) if ("admin".equals(J.str(m.getAsJsonObject(), "role"))) n++;
        return n;
    }

    /** A required boolean body field. */
    private static boolean needBool(Call c, String field) {
        JsonElement e = c.body().get(field);
        if (e == null || e.isJsonNull()) throw ApiError.badRequest(field + " is required");
        if (!(e instanceof JsonPrimitive p) || !p.isBoolean()) throw ApiError.badRequest(field + " must be true or false");
        return p.getAsBoolean();
    }

    private static boolean optBool(Call c, String field, boolean fallback) {
        JsonElement e = c.body().get(field);
        return e == null || e.isJsonNull() ? fallback : needBool(c, field);
    }

    /** An http(s) URL with a host, or a 400 naming the field. */
    private static HttpUrl httpUrl(String raw, String field) {
        HttpUrl url = raw.contains(" ") ? null : HttpUrl.parse(raw);
        if (url == null || !(raw.regionMatches(true, 0, "http://", 0, 7) || raw.regionMatches(true, 0, "https://", 0, 8))) {
            throw ApiError.badRequest(field + " must be an http(s) URL");
        }
        return url;
    }

    /** For every member: the ids of the workspace's accounts they may see. */
    private Map<String, Set<String>> sight(JsonObject w) {
        Map<String, Set<String>> out = new LinkedHashMap<>();
        for (String user : J.child(w, "_members").keySet()) {
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject a : backend.state.accountsOf(J.str(w, "id"))) if (backend.state.maySee(user, a)) ids.add(J.str(a, "id"));
            out.put(user, ids);
        }
        return out;
    }

    /** Drops the sockets of users who lost sight of an account, so that they subscribe again under their new rights. */
    private void dropLostSight(Map<String, Set<String>> before, JsonObject w) {
        Map<String, Set<String>> after = sight(w);
        before.forEach((user, ids) -> {
            if (!after.getOrDefault(user, Set.of()).containsAll(ids)) backend.realtime.disconnectUser(user);
        });
    }
}
