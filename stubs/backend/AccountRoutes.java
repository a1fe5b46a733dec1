/*
 * Serves the account endpoints of a console backend and simulates pairing, session restore and
 * refused sends for a run. register binds each method and path to a handler that takes a Call and
 * returns JSON. Handlers find the account through account() (visible to the user) or managed()
 * (workspace admin, or global Admin or SuperAdmin). Every status change goes through setStatus,
 * which sets active, clears qr outside QR_PENDING and INITIALIZING, logs a status event and emits
 * account.status. Each session change raises _gen through bump. A restore that restart schedules
 * on its single daemon timer thread takes the backend.state lock, rechecks _gen, and does nothing
 * if the account was deleted, changed again or has no number. Outbound rows sit in
 * backend.state.outbound, tied to accounts by _accountId, and State's flushQueue and deliver send
 * them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Part of the stand-in for the console backend: the connected WhatsApp accounts (list, create,
 * settings, command and webhook endpoints, activity log, pairing, logout, delete), their outbound
 * queue and broadcasts. It also plays the messaging network behind an account: pairing issues a
 * QR code that a run "scans" with {@link #scanQr}, a moved or restarted session comes back on its
 * own after {@link #restoreDelayMs}, and {@link #fail} lets the network refuse a send.
 */
public final class AccountRoutes {
    /** The gateway regions an account can run in: configuration of the service, not data. */
    static final List<JsonObject> GATEWAYS = List.of(
            J.obj("id", "eu-central", "label", "EU 1", "region", "Europe (Frankfurt)", "isDefault", true),
            J.obj("id", "us-east", "label", "US 1", "region", "US East (Virginia)", "isDefault", false),
            J.obj("id", "ap-southeast", "label", "APAC 1", "region", "Asia Pacific (Singapore)", "isDefault", false));
    /** The events an account webhook may be narrowed to (app.workspace.WorkspaceUtils.SUPPORTED_EVENTS). */
    static final List<String> WEBHOOK_EVENTS = List.of("message.received", "message.ack", "message.revoked",
            "message.edited", "message.removed", "message.reaction", "group.updated", "account.status");
    static final List<String> OUTBOUND_STATUSES = List.of("QUEUED", "SENT", "FAILED", "EXPIRED");
    /** Send pacing bounds in ms: what the app's editor accepts (more than 0 s, at most 3600 s). */
    static final int MIN_INTERVAL_MS = 1, MAX_INTERVAL_MS = 3_600_000;
    static final int MAX_BROADCAST = 500, MAX_TEXT = 4096, MAX_LABEL = 64;

    private final ConsoleBackend backend;
    /**
     * How long a paired session takes to come back after a region move or a forced restart (the
     * answer shows it on its way, INITIALIZING; READY follows). 0 restores it before answering.
     */
    public long restoreDelayMs = 300;
    private ScheduledExecutorService timer;

    AccountRoutes(ConsoleBackend backend) {
        this.backend = backend;
    }

    void register(Router r) {
        r.add("GET", "accounts", this::list);
        r.add("POST", "accounts", this::createRoute);
        r.add("GET", "accounts/{id}", this::get);
        r.add("DELETE", "accounts/{id}", this::delete);
        r.add("GET", "gateways/options", c -> J.tree(GATEWAYS));
        r.add("PUT", "accounts/{id}/gateway", this::gateway);
        r.add("POST", "accounts/{id}/label", this::label);
        r.add("GET", "accounts/{id}/command", c -> sinkView(account(c), "command"));
        r.add("POST", "accounts/{id}/command", this::saveCommand);
        r.add("POST", "accounts/{id}/command/test", c -> testSink(c, "command"));
        r.add("GET", "accounts/{id}/webhook", c -> sinkView(account(c), "webhook"));
        r.add("POST", "accounts/{id}/webhook", this::saveWebhook);
        r.add("POST", "accounts/{id}/webhook/test", c -> testSink(c, "webhook"));
        r.add("POST", "accounts/{id}/send-interval", this::sendInterval);
        r.add("POST", "accounts/{id}/auto-reject-calls", this::autoReject);
        r.add("POST", "accounts/{id}/read-receipts", this::readReceipts);
        r.add("GET", "accounts/{id}/events", this::events);
        r.add("POST", "accounts/{id}/logout", this::logout);
        r.add("POST", "accounts/{id}/reconnect", this::reconnect);
        r.add("GET", "accounts/{id}/messages/outbound", this::outbound);
        r.add("GET", "accounts/{id}/messages/outbound/stats", c -> stats(account(c)));
        r.add("POST", "accounts/{id}/messages/outbound/clear", this::clear);
        r.add("POST", "accounts/{id}/messages/outbound/resend", this::resend);
        r.add("POST", "accounts/{id}/messages/outbound/{sendId}/retry", this::retry);
        r.add("DELETE", "accounts/{id}/messages/outbound/{sendId}", this::deleteSend);
        r.add("POST", "accounts/{accountId}/messages/broadcast", this::broadcast);
    }

    // --- the account record ---

    /** A new account of the workspace (WaAccount shape + _events, _webhook, _command); it starts pairing at once. */
    public JsonObject create(String workspaceId, String label, String gatewayId) {
        return create(workspaceId, label, gatewayId, null);
    }

    private JsonObject create(String workspaceId, String label, String gatewayId, String userId) {
        State s = backend.state;
        JsonObject a = J.obj("id", s.newId("acc"), "label", label, "status", "PENDING", "waWid", null, "phoneNumber", null,
                "lastReadyAt", null, "active", true, "workspaceId", workspaceId, "workspaceName", null,
                "gatewayId", gatewayId == null ? J.str(GATEWAYS.get(0), "id") : gatewayId, "createdAt", s.iso(),
                "autoRejectCalls", false, "sendIntervalMs", null, "sendIntervalBulkMs", null, "sendReadReceipts", true,
                "pairingCooldownUntil", null, "proxy", null, "qr", null, "unsentCount", 0,
                "_events", new JsonArray(), "_gen", 0,
                "_webhook", J.obj("url", null, "enabled", false, "events", null, "secret", null),
                "_command", J.obj("url", null, "enabled", false, "events", null, "secret", null));
        s.accounts.put(J.str(a, "id"), a);
        record(a, "created", "Account created", null, userId);
        startPairing(a, userId);
        return a;
    }

    /** The paired session is up (seed, scan or restore): number set, QR gone, READY, and the queue goes out. */
    public void markReady(JsonObject account, String phoneNumber) {
        String digits = phoneNumber == null ? "" : phoneNumber.replaceAll("\\D", "");
        if (digits.isEmpty()) throw new IllegalArgumentException("a phone number is needed");
        account.addProperty("phoneNumber", digits);
        account.addProperty("waWid", digits + "@c.us");
        account.addProperty("lastReadyAt", backend.state.iso());
        record(account, "session", "Connected", null, null);
        setStatus(account, "READY", null);
        backend.state.flushQueue(account);
    }

    /** The account as the API shows it (WaAccount), with its workspace's name and unsent count. */
    public JsonObject view(JsonObject account) {
        State s = backend.state;
        JsonObject v = J.pub(account).getAsJsonObject();
        JsonObject w = s.workspaces.get(J.str(account, "workspaceId"));
        v.addProperty("workspaceName", w == null ? null : J.str(w, "name"));
        int unsent = 0;
        for (JsonObject row : rowsOf(account)) if (!"SENT".equals(J.str(row, "status"))) unsent++;
        v.addProperty("unsentCount", unsent);
        return v;
    }

    // --- the messaging network (called by a run) ---

    /** The phone [phoneNumber] scans the account's current QR code: the session pairs and comes up READY. */
    public JsonObject scanQr(String accountId, String phoneNumber) {
        synchronized (backend.state) {
            JsonObject a = backend.state.accounts.get(accountId);
            if (a == null) throw ApiError.notFound("Account not found");
            if (!"QR_PENDING".equals(J.str(a, "status")) || J.str(a, "qr") == null) {
                throw ApiError.conflict("No QR code is waiting to be scanned (status " + J.str(a, "status") + ")");
            }
            bump(a);
            record(a, "scanned", "QR code scanned", J.obj("phoneNumber", phoneNumber), null);
            setStatus(a, "AUTHENTICATED", null);
            markReady(a, phoneNumber);
            return view(a);
        }
    }

    /** The network refuses a queued or sent row: FAILED with [reason], and outbound.failed goes out. */
    public void fail(String accountId, String outboundId, String reason) {
        synchronized (backend.state) {
            JsonObject row = backend.state.outbound.get(outboundId);
            if (row == null || !accountId.equals(J.str(row, "_accountId"))) throw ApiError.notFound("Outbound message not found");
            String status = J.str(row, "status");
            if (!"QUEUED".equals(status) && !"SENT".equals(status)) throw ApiError.conflict("The message is " + status);
            row.addProperty("status", "FAILED");
            row.addProperty("failReason", reason);
            JsonObject msg = J.str(row, "_messageId") == null ? null : backend.state.messages.get(J.str(row, "_messageId"));
            if (msg != null) backend.state.ack(msg, -1);
            backend.state.emit(accountId, "outbound.failed", J.obj("outboundId", outboundId, "status", "FAILED",
                    "reason", reason, "to", J.str(row, "to")));
        }
    }

    // --- list, create, read, delete ---

    private Object list(Call c) {
        String workspaceId = c.query("workspaceId");
        if (workspaceId != null) c.state.workspaceFor(c.userId(), workspaceId);
        JsonArray out = new JsonArray();
        for (JsonObject a : c.state.visibleAccounts(c.userId())) {
            if (workspaceId == null || workspaceId.equals(J.str(a, "workspaceId"))) out.add(view(a));
        }
        return out;
    }

    private Object createRoute(Call c) {
        String label = c.need("label");
        if (label.length() > MAX_LABEL) throw ApiError.badRequest("label is longer than " + MAX_LABEL + " characters");
        String workspaceId = c.opt("workspaceId");
        if (workspaceId == null) {
            List<JsonObject> mine = c.state.workspacesOf(c.userId());
            if (mine.size() != 1) throw ApiError.badRequest("workspaceId is required");
            workspaceId = J.str(mine.get(0), "id");
        }
        JsonObject w = c.state.workspaceFor(c.userId(), workspaceId);
        if (!globalAdmin(c.user()) && !"admin".equals(c.state.roleOf(w, c.userId()))) {
            throw ApiError.forbidden("Only workspace admins can add accounts");
        }
        String gatewayId = c.opt("gatewayId");
        if (gatewayId != null) gateway(gatewayId);
        return view(create(workspaceId, label, gatewayId, c.userId()));
    }

    private Object get(Call c) {
        return view(account(c));
    }

    /** Removes the account with its chats, messages and queue; the session is closed first. */
    private Object delete(Call c) {
        JsonObject a = managed(c);
        State s = c.state;
        String id = J.str(a, "id");
        bump(a);
        setStatus(a, "LOGGED_OUT", c.userId());
        s.accounts.remove(id);
        s.chats.values().removeIf(ch -> id.equals(J.str(ch, "accountId")));
        s.messages.values().removeIf(m -> id.equals(J.str(m, "accountId")));
        s.outbound.values().removeIf(row -> id.equals(J.str(row, "_accountId")));
        s.changes.removeIf(ch -> id.equals(J.str(ch, "accountId")));
        JsonObject w = s.workspaces.get(J.str(a, "workspaceId"));
        if (w != null && w.get("_assignees") instanceof JsonObject as) as.remove(id);
        return J.ok();
    }

    // --- settings ---

    /** Moves the account to another gateway: a paired session stops there and is restored in the new region. */
    private Object gateway(Call c) {
        JsonObject a = managed(c);
        JsonObject to = gateway(c.need("gatewayId"));
        String from = J.str(a, "gatewayId");
        String toId = J.str(to, "id");
        if (toId.equals(from)) return view(a);
        a.addProperty("gatewayId", toId);
        record(a, "config", "Moved to " + J.str(to, "region"), J.obj("fromGateway", from, "toGateway", toId), c.userId());
        String status = J.str(a, "status");
        if ("READY".equals(status) || "AUTHENTICATED".equals(status)) {
            restart(a, c.userId());
        } else if ("QR_PENDING".equals(status) || "INITIALIZING".equals(status) || "PENDING".equals(status)) {
            startPairing(a, c.userId());
        }
        return view(a);
    }

    private Object label(Call c) {
        JsonObject a = managed(c);
        String label = c.need("label");
        if (label.length() > MAX_LABEL) throw ApiError.badRequest("label is longer than " + MAX_LABEL + " characters");
        if (!label.equals(J.str(a, "label"))) {
            record(a, "config", "Renamed from \"" + J.str(a, "label") + "\" to \"" + label + "\"", null, c.userId());
            a.addProperty("label", label);
        }
        return J.obj("ok", true, "label", label);
    }

    private Object autoReject(Call c) {
        JsonObject a = managed(c);
        boolean on = needBool(c.body(), "enabled");
        if (on != J.bool(a, "autoRejectCalls")) {
            a.addProperty("autoRejectCalls", on);
            record(a, "config", "Auto-reject calls turned " + (on ? "on" : "off"), J.obj("autoRejectCalls", on), c.userId());
        }
        return J.obj("ok", true, "autoRejectCalls", on);
    }

    private Object readReceipts(Call c) {
        JsonObject a = managed(c);
        boolean on = needBool(c.body(), "enabled");
        if (on != J.bool(a, "sendReadReceipts")) {
            a.addProperty("sendReadReceipts", on);
            record(a, "config", "Read receipts turned " + (on ? "on" : "off"), J.obj("sendReadReceipts", on), c.userId());
        }
        return J.obj("ok", true, "sendReadReceipts", on);
    }

    /** Raw {ms, bulkMs}: a number sets the interval, null resets it to the default, a missing key keeps it. */
    private Object sendInterval(Call c) {
        JsonObject a = managed(c);
        JsonObject b = c.body();
        if (!b.has("ms") && !b.has("bulkMs")) throw ApiError.badRequest("ms or bulkMs is required");
        JsonElement ms = b.has("ms") ? interval(b, "ms") : a.get("sendIntervalMs");
        JsonElement bulk = b.has("bulkMs") ? interval(b, "bulkMs") : a.get("sendIntervalBulkMs");
        if (!ms.equals(a.get("sendIntervalMs")) || !bulk.equals(a.get("sendIntervalBulkMs"))) {
            a.add("sendIntervalMs", ms);
            a.add("sendIntervalBulkMs", bulk);
            record(a, "config", "Send pacing changed", J.obj("sendIntervalMs", ms, "sendIntervalBulkMs", bulk), c.userId());
        }
        return J.obj("ok", true, "sendIntervalMs", ms, "sendIntervalBulkMs", bulk);
    }

    private static JsonElement interval(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return JsonNull.INSTANCE;
        BigDecimal v;
        try {
            v = e.getAsBigDecimal();
        } catch (RuntimeException ex) {
            throw ApiError.badRequest(key + " must be a number of milliseconds");
        }
        if (v.stripTrailingZeros().scale() > 0) throw ApiError.badRequest(key + " must be a whole number of milliseconds");
        if (v.compareTo(BigDecimal.valueOf(MIN_INTERVAL_MS)) < 0 || v.compareTo(BigDecimal.valueOf(MAX_INTERVAL_MS)) > 0) {
            throw ApiError.badRequest(key + " must be between " + MIN_INTERVAL_MS + " and " + MAX_INTERVAL_MS + " ms");
        }
        return new JsonPrimitive(v.intValue());
    }

    // --- command and webhook endpoints ---

    /** WaSinkConfig of "command" or "webhook", with the workspace's URL that applies when the account has none. */
    private JsonObject sinkView(JsonObject a, String kind) {
        JsonObject sink = J.child(a, "_" + kind);
        JsonObject w = backend.state.workspaces.get(J.str(a, "workspaceId"));
        JsonElement ws = w == null ? null : w.get(kind);
        return J.obj("url", J.str(sink, "url"), "enabled", J.bool(sink, "enabled"), "hasSecret", J.str(sink, "secret") != null,
                "events", sink.get("events"), "workspaceUrl", ws instanceof JsonObject o ? J.str(o, "url") : null);
    }

    /** SinkRequest {url, enabled, events?, secret?}: a blank url removes the endpoint; a blank secret keeps the stored one. */
    private Object saveCommand(Call c) {
        JsonObject a = managed(c);
        JsonObject b = c.body();
        if (!b.has("url") || b.get("url").isJsonNull()) throw ApiError.badRequest("url is required");
        saveSink(a, "command", "Command URL", c.opt("url"), needBool(b, "enabled"), b.get("events"), c.opt("secret"), c.userId());
        return sinkView(a, "command");
    }

    /** Raw {url, enabled, events, secret?}: events null means every event. */
    private Object saveWebhook(Call c) {
        JsonObject a = managed(c);
        JsonObject b = c.body();
        if (!b.has("url") || b.get("url").isJsonNull()) throw ApiError.badRequest("url is required");
        JsonObject sink = J.child(a, "_webhook");
        boolean enabled = b.has("enabled") && !b.get("enabled").isJsonNull() ? needBool(b, "enabled") : J.bool(sink, "enabled") || J.str(sink, "url") == null;
        saveSink(a, "webhook", "Webhook", c.opt("url"), enabled, b.get("events"), c.opt("secret"), c.userId());
        return sinkView(a, "webhook");
    }

    private void saveSink(JsonObject a, String kind, String what, String url, boolean enabled, JsonElement events, String secret, String userId) {
        JsonObject sink = J.child(a, "_" + kind);
        String before = J.GSON.toJson(sink);
        if (url == null) {
            sink.add("url", JsonNull.INSTANCE);
            sink.addProperty("enabled", false);
            sink.add("events", JsonNull.INSTANCE);
            sink.add("secret", JsonNull.INSTANCE);
        } else {
            HttpUrl u = HttpUrl.parse(url);
            if (u == null || url.contains(" ")) throw ApiError.badRequest("url must be an http(s) URL");
            sink.addProperty("url", url);
            sink.addProperty("enabled", enabled);
            sink.add("events", eventList(events));
            if (secret != null) sink.addProperty("secret", secret);
        }
        if (before.equals(J.GSON.toJson(sink))) return;
        String message = url == null ? what + " removed" : what + " set to " + url + (enabled ? "" : " (off)");
        record(a, "config", message, J.obj("url", url, "enabled", J.bool(sink, "enabled")), userId);
    }

    private static JsonElement eventList(JsonElement events) {
        if (events == null || events.isJsonNull()) return JsonNull.INSTANCE;
        if (!events.isJsonArray()) throw ApiError.badRequest("events must be a list");
        Set<String> picked = new LinkedHashSet<>();
        for (JsonElement e : events.getAsJsonArray()) {
            String name = e.isJsonPrimitive() ? e.getAsString() : null;
            if (!WEBHOOK_EVENTS.contains(name)) throw ApiError.badRequest("Unknown event: " + e);
            picked.add(name);
        }
        return J.tree(new ArrayList<>(picked));
    }

    /**
     * Sends a test call to the endpoint in effect (the account's, else the workspace's). The
     * stand-in makes no outside calls: only a URL on 127.0.0.1/localhost is really called (OkHttp,
     * 3 s timeouts); any other host is reported unreachable. Note the call is made while the
     * backend's state is locked, so a URL on this backend itself answers only after the timeout.
     */
    private Object testSink(Call c, String kind) {
        JsonObject a = managed(c);
        JsonObject cfg = sinkView(a, kind);
        String url = J.str(cfg, "url") != null ? J.str(cfg, "url") : J.str(cfg, "workspaceUrl");
        if (url == null) throw ApiError.badRequest("No " + kind + " URL is set for this account");
        String secret = J.str(cfg, "url") != null ? J.str(J.child(a, "_" + kind), "secret") : null;
        JsonObject payload = "webhook".equals(kind)
                ? J.obj("event", "test", "accountId", J.str(a, "id"), "at", c.state.iso())
                : J.obj("type", "test", "accountId", J.str(a, "id"), "at", c.state.iso());
        return probe(url, J.GSON.toJson(payload), secret, kind);
    }

    private static JsonObject probe(String url, String body, String secret, String kind) {
        HttpUrl u = HttpUrl.parse(url);
        if (u == null) return J.obj("ok", false, "status", null, "error", "Invalid URL");
        String host = u.host();
        if (!host.equals("127.0.0.1") && !host.equals("localhost") && !host.equals("::1")) {
            return J.obj("ok", false, "status", null, "error", "Could not reach " + host);
        }
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS).callTimeout(3, TimeUnit.SECONDS).build();
        Request.Builder req = new Request.Builder().url(u).header("X-MC-Event", kind + ".test")
                .post(RequestBody.create(body, MediaType.get("application/json")));
        if (secret != null) req.header("X-MC-Signature", "sha256=" + hmac(secret, body));
        try (Response r = client.newCall(req.build()).execute()) {
            return J.obj("ok", r.isSuccessful(), "status", r.code(), "error", r.isSuccessful() ? null : "HTTP " + r.code());
        } catch (IOException e) {
            return J.obj("ok", false, "status", null, "error", e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    private static String hmac(String secret, String body) {
        return HexFormat.of().formatHex(J.hmacSha256(secret.getBytes(StandardCharsets.UTF_8), body.getBytes(StandardCharsets.UTF_8)));
    }

    // --- activity log ---

    private Object events(Call c) {
        JsonObject a = account(c);
        int page = Math.max(1, c.queryInt("page", 1));
        int limit = Math.min(200, Math.max(1, c.queryInt("limit", 50)));
        String type = c.query("type");
        List<JsonObject> all = new ArrayList<>();
        JsonArray log = J.array(a, "_events");
        for (int i = log.size() - 1; i >= 0; i--) {
            JsonObject e = log.get(i).getAsJsonObject();
            if (type == null || type.equals(J.str(e, "type"))) all.add(e);
        }
        int from = Math.min(all.size(), (page - 1) * limit);
        int to = Math.min(all.size(), from + limit);
        return J.obj("items", J.pubAll(all.subList(from, to)), "hasNext", to < all.size());
    }

    /** Adds an entry to the account's activity log (WaAccountEvent). */
    public void record(JsonObject account, String type, String message, JsonObject meta, String userId) {
        JsonObject event = J.obj("id", backend.state.newId("evt"), "type", type, "message", message,
                "createdAt", backend.state.iso(), "userId", userId);
        if (meta != null) event.add("meta", meta); // an event without details carries no meta
        J.array(account, "_events").add(event);
    }

    // --- session: logout, reconnect, pairing ---

    private Object logout(Call c) {
        JsonObject a = managed(c);
        if ("LOGGED_OUT".equals(J.str(a, "status"))) return J.ok();
        bump(a);
        record(a, "logout", "Logged out", null, c.userId());
        a.add("waWid", JsonNull.INSTANCE);
        setStatus(a, "LOGGED_OUT", c.userId());
        return J.ok();
    }

    /** Not READY: pairing starts again (a new QR code). READY: nothing to do, unless force=1 restarts the session. */
    private Object reconnect(Call c) {
        boolean force = c.queryBool("force");
        JsonObject a = force ? managed(c) : account(c);
        boolean ready = "READY".equals(J.str(a, "status"));
        if (ready && !force) return J.ok();
        record(a, "reconnect", force ? "Restart requested" : "Reconnect requested", J.obj("force", force), c.userId());
        if (ready) restart(a, c.userId());
        else startPairing(a, c.userId());
        return J.ok();
    }

    /** A new pairing: INITIALIZING, then a fresh QR code (account.qr) and QR_PENDING. */
    private void startPairing(JsonObject a, String userId) {
        bump(a);
        setStatus(a, "INITIALIZING", userId);
        String qr = "2@" + backend.state.randomToken(24) + "," + backend.state.randomToken(16);
        a.addProperty("qr", qr);
        record(a, "qr", "QR code issued", null, null);
        backend.state.emit(J.str(a, "id"), "account.qr", J.obj("qr", qr));
        setStatus(a, "QR_PENDING", null);
    }

    /** The paired session stops and comes back (same number, no QR) after restoreDelayMs. */
    private void restart(JsonObject a, String userId) {
        long gen = bump(a);
        setStatus(a, "INITIALIZING", userId);
        String id = J.str(a, "id");
        Runnable restore = () -> {
            synchronized (backend.state) {
                JsonObject acc = backend.state.accounts.get(id);
                if (acc == null || J.num(acc, "_gen", 0) != gen || J.str(acc, "phoneNumber") == null) return;
                setStatus(acc, "AUTHENTICATED", null);
                acc.addProperty("lastReadyAt", backend.state.iso());
                acc.addProperty("waWid", J.str(acc, "phoneNumber") + "@c.us");
                record(acc, "session", "Session restored", null, null);
                setStatus(acc, "READY", null);
                backend.state.flushQueue(acc);
            }
        };
        if (restoreDelayMs <= 0) {
            restore.run();
            return;
        }
        if (timer == null) {
            timer = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "account-network");
                t.setDaemon(true);
                return t;
            });
        }
        timer.schedule(restore, restoreDelayMs, TimeUnit.MILLISECONDS);
    }

    /** A new session generation: a restore scheduled for an older one is dropped. */
    private static long bump(JsonObject a) {
        long gen = J.num(a, "_gen", 0) + 1;
        a.addProperty("_gen", gen);
        return gen;
    }

    /** Changes the status: logged as a "status" event and sent as account.status. */
    private void setStatus(JsonObject a, String status, String userId) {
        String from = J.str(a, "status");
        if (status.equals(from)) return;
        a.addProperty("status", status);
        a.addProperty("active", !List.of("LOGGED_OUT", "FAILED", "DISCONNECTED").contains(status));
        if (!"QR_PENDING".equals(status) && !"INITIALIZING".equals(status)) a.add("qr", JsonNull.INSTANCE);
        record(a, "status", status, J.obj("from", from, "to", status), userId);
        backend.state.emit(J.str(a, "id"), "account.status", J.obj("status", status));
    }

    // --- outbound queue ---

    private List<JsonObject> rowsOf(JsonObject account) {
        List<JsonObject> out = new ArrayList<>();
        String id = J.str(account, "id");
        for (JsonObject row : backend.state.outbound.values()) if (id.equals(J.str(row, "_accountId"))) out.add(row);
        return out;
    }

    /** Rows newest first, filtered by status and recipient ("to" is a chat id or its number). */
    private Object outbound(Call c) {
        JsonObject a = account(c);
        String status = c.query("status");
        if (status != null && !OUTBOUND_STATUSES.contains(status)) throw ApiError.badRequest("Unknown status: " + status);
        String to = c.query("to");
        int page = Math.max(1, c.queryInt("page", 1));
        int limit = Math.min(200, Math.max(1, c.queryInt("limit", 50)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rowsOf(a)) {
            if (status != null && !status.equals(J.str(row, "status"))) continue;
            if (to != null && !sameRecipient(to, J.str(row, "to"))) continue;
            rows.add(0, row);
        }
        int from = Math.min(rows.size(), (page - 1) * limit);
        return J.obj("items", J.pubAll(rows.subList(from, Math.min(rows.size(), from + limit))), "total", rows.size());
    }

    private static boolean sameRecipient(String asked, String to) {
        if (to == null) return false;
        if (asked.equalsIgnoreCase(to)) return true;
        return !asked.contains("@") && asked.replaceAll("\\D", "").equals(to.replaceAll("@.*", ""));
    }

    private Object stats(JsonObject a) {
        int sent = 0, queued = 0, failed = 0, expired = 0;
        for (JsonObject row : rowsOf(a)) {
            switch (String.valueOf(J.str(row, "status"))) {
                case "SENT" -> sent++;
                case "QUEUED" -> queued++;
                case "FAILED" -> failed++;
                case "EXPIRED" -> expired++;
                default -> { }
            }
        }
        return J.obj("sent", sent, "queued", queued, "failed", failed, "expired", expired);
    }

    /** StatusRequest: removes every row of that status; each goes out as outbound.deleted. */
    private Object clear(Call c) {
        JsonObject a = managed(c);
        String status = c.need("status");
        if (!OUTBOUND_STATUSES.contains(status)) throw ApiError.badRequest("Unknown status: " + status);
        int n = 0;
        for (JsonObject row : rowsOf(a)) {
            if (!status.equals(J.str(row, "status"))) continue;
            remove(row);
            n++;
        }
        return J.obj("ok", true, "cleared", n);
    }

    /** StatusRequest FAILED (or EXPIRED): those rows are queued again and go out if the account is READY. */
    private Object resend(Call c) {
        JsonObject a = managed(c);
        String status = c.need("status");
        if (!"FAILED".equals(status) && !"EXPIRED".equals(status)) throw ApiError.badRequest("Only FAILED or EXPIRED messages can be sent again");
        int n = 0;
        for (JsonObject row : rowsOf(a)) {
            if (!status.equals(J.str(row, "status"))) continue;
            requeue(row);
            n++;
        }
        if (n > 0 && "READY".equals(J.str(a, "status"))) c.state.flushQueue(a);
        return J.obj("ok", true, "requeued", n);
    }

    private Object retry(Call c) {
        JsonObject a = account(c);
        JsonObject row = row(a, c.param("sendId"));
        String status = J.str(row, "status");
        if ("SENT".equals(status)) throw ApiError.conflict("The message was already sent");
        if (!"QUEUED".equals(status)) requeue(row);
        if ("READY".equals(J.str(a, "status"))) c.state.deliver(row);
        return J.obj("id", J.str(row, "id"), "status", J.str(row, "status"), "to", J.str(row, "to"));
    }

    /** Discards a send that has not gone out. */
    private Object deleteSend(Call c) {
        JsonObject row = row(account(c), c.param("sendId"));
        if ("SENT".equals(J.str(row, "status"))) throw ApiError.conflict("The message was already sent");
        remove(row);
        return J.ok();
    }

    private JsonObject row(JsonObject account, String sendId) {
        JsonObject row = sendId == null ? null : backend.state.outbound.get(sendId);
        if (row == null || !J.str(account, "id").equals(J.str(row, "_accountId"))) throw ApiError.notFound("Outbound message not found");
        return row;
    }

    /** Back to QUEUED; the copy a refused send left in the chat (ack -1) makes way for the one the new attempt stores. */
    private void requeue(JsonObject row) {
        row.addProperty("status", "QUEUED");
        row.add("failReason", JsonNull.INSTANCE);
        JsonObject msg = J.str(row, "_messageId") == null ? null : backend.state.messages.remove(J.str(row, "_messageId"));
        if (msg != null) backend.state.tombstone(msg, "message.removed");
        row.remove("_messageId");
    }

    private void remove(JsonObject row) {
        backend.state.outbound.remove(J.str(row, "id"));
        backend.state.emit(J.str(row, "_accountId"), "outbound.deleted", J.obj("outboundId", J.str(row, "id")));
    }

    /** BroadcastRequest {to: up to 500 numbers, text}: one send per valid number, chats opened as needed. */
    private Object broadcast(Call c) {
        State s = c.state;
        JsonObject a = s.accountFor(c.userId(), c.param("accountId"));
        JsonObject b = c.body();
        String text = c.need("text");
        if (text.length() > MAX_TEXT) throw ApiError.badRequest("text is longer than " + MAX_TEXT + " characters");
        if (!(b.get("to") instanceof JsonArray to) || to.isEmpty()) throw ApiError.badRequest("to is required");
        if (to.size() > MAX_BROADCAST) throw ApiError.badRequest("A broadcast goes to at most " + MAX_BROADCAST + " numbers");
        JsonArray results = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        int sent = 0;
        for (JsonElement e : to) {
            String raw = e.isJsonPrimitive() ? e.getAsString().trim() : String.valueOf(e);
            String digits = raw.replaceAll("@c\\.us$", "").replaceAll("[\\s()+.-]", "");
            String error = null;
            if (!digits.matches("\\d{7,15}")) error = "Invalid phone number";
            else if (!seen.add(digits)) error = "Duplicate number";
            if (error != null) {
                results.add(J.obj("to", raw, "ok", false, "waMessageId", null, "error", error));
                continue;
            }
            String waChatId = digits + "@c.us";
            JsonObject chat = s.chatByWaId(J.str(a, "id"), waChatId);
            if (chat == null) chat = s.newChat(a, waChatId, null, false);
            JsonObject row = s.queueSend(a, chat, J.obj("type", "chat", "body", text), c.userId(), "console", 0);
            JsonObject msg = J.str(row, "_messageId") == null ? null : s.messages.get(J.str(row, "_messageId"));
            results.add(J.obj("to", raw, "ok", true, "waMessageId", msg == null ? null : J.str(msg, "waMessageId"), "error", null));
            sent++;
        }
        return J.obj("ok", true, "total", to.size(), "sent", sent, "results", results, "pausedUntil", null);
    }

    // --- access ---

    /** The account of {id} if the user may see it (404 otherwise). */
    private JsonObject account(Call c) {
        return c.state.accountFor(c.userId(), c.param("id"));
    }

    /** The account of {id} if the user may manage it: an admin of its workspace or a global admin (403 otherwise). */
    private JsonObject managed(Call c) {
        JsonObject a = account(c);
        JsonObject w = c.state.workspaces.get(J.str(a, "workspaceId"));
        if (!globalAdmin(c.user()) && !"admin".equals(c.state.roleOf(w, c.userId()))) {
            throw ApiError.forbidden("Only workspace admins can manage this account");
        }
        return a;
    }

    private static boolean globalAdmin(JsonObject user) {
        String role = J.str(user, "role");
        return "Admin".equals(role) || "SuperAdmin".equals(role);
    }

    private static JsonObject gateway(String id) {
        for (JsonObject g : GATEWAYS) if (g.get("id").getAsString().equals(id)) return g;
        throw ApiError.badRequest("Unknown gateway: " + id);
    }

    private static boolean needBool(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) throw ApiError.badRequest(key + " is required");
        if (!(e instanceof JsonPrimitive p) || !p.isBoolean()) throw ApiError.badRequest(key + " must be true or false");
        return p.getAsBoolean();
    }
}
