package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the console's backend, which cannot be had here: the REST API under /api/ that the
 * app's ConsoleApi calls and the Socket.IO endpoint of its live updates, served on a loopback port
 * by OkHttp's MockWebServer. State lives in memory ({@link State}); every answer is computed from
 * the request and that state. {@link #pointAppHere()} sets the app's base-URL settings to it.
 */
public final class ConsoleBackend implements Closeable {
    /** The app's package, for which the attestation challenge is checked. */
    public static final String APP_PACKAGE = "com.peltato.console";

    public final State state = new State();
    public final Realtime realtime;
    public final AuthRoutes auth = new AuthRoutes(this);
    public final WorkspaceRoutes workspaces = new WorkspaceRoutes(this);
    public final AccountRoutes accounts = new AccountRoutes(this);
    public final ChatRoutes chats = new ChatRoutes(this);
    public final GroupRoutes groups = new GroupRoutes(this);
    public final MiscRoutes misc = new MiscRoutes(this);
    /**
     * "METHOD /path status" for each request answered; a test may read it (stream, iterate) while the
     * server's threads add to it.
     */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Router router = new Router();
    /** While true the backend cannot be reached (an outage on the device's working network): each connection drops unanswered. */
    public volatile boolean down;
    private final MockWebServer server = new MockWebServer();

    public ConsoleBackend() {
        realtime = new Realtime(token -> {
            JsonObject s = state.sessionByToken(token);
            return s == null ? null : J.str(s, "_userId");
        }, (userId, accountId) -> {
            JsonObject a = state.accounts.get(accountId);
            return a != null && state.maySee(userId, a);
        });
        state.realtime = realtime;
        auth.register(router);
        workspaces.register(router);
        accounts.register(router);
        chats.register(router);
        groups.register(router);
        misc.register(router);
    }

    /** A backend with the seed of stubs/backend/seed.json, started on a free loopback port. */
    public static ConsoleBackend startSeeded() throws IOException {
        ConsoleBackend backend = new ConsoleBackend();
        backend.seed(JsonParser.parseString(Files.readString(Path.of("stubs/backend/seed.json"))).getAsJsonObject());
        backend.start();
        return backend;
    }

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (down) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
                MockResponse response = answer(request);
                requests.add(request.getMethod() + " " + request.getRequestUrl().encodedPath() + " " + response.getStatus());
                return response;
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /**
     * Serves https from here on, as the real backend does: a certificate for this host issued by a CA
     * of the stand-in's own, which the device trusts (the JVM's trust store setting,
     * javax.net.ssl.trustStore, names a store that holds it), as it trusts a public CA. Its key is none
     * the app pins (app.api.CertificatePins), as after the server's certificate changed.
     */
    public void serveHttps() {
        try {
            trustOwnCa();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private void trustOwnCa() throws IOException, GeneralSecurityException {
        HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0).build();
        HeldCertificate leaf = new HeldCertificate.Builder().signedBy(ca).addSubjectAlternativeName(server.getHostName()).build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(leaf, ca.certificate()).build().sslSocketFactory(), false);
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("backend-ca", ca.certificate());
        Path store = Files.createTempFile("device-trust", ".p12");
        store.toFile().deleteOnExit();
        try (OutputStream out = Files.newOutputStream(store)) {
            trusted.store(out, TRUST_STORE_PASSWORD.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", store.toString());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD);
    }

    private static final String TRUST_STORE_PASSWORD = "device";

    /** The REST base URL, ending in "/api/". */
    public String apiUrl() {
        return server.url("/api/").toString();
    }

    /**
     * Points the app's settings (app.api.BackendUrls) at this backend: the API, its socket and media, and the
     * avatar host; gives the app this backend's Google client id (app.login.GoogleServerClientId); and texts
     * sent to a phone reach the app's device (the SMS Retriever stand-in).
     */
    public void pointAppHere() {
        System.setProperty("console.api.url", apiUrl());
        System.setProperty("console.avatar.url", apiUrl());
        System.setProperty("console.google.server.client.id", GoogleIdToken.CLIENT_ID);
        state.phoneNetwork = sms.ShadowSmsRetriever::receive;
    }

    /** Stops the backend; the app's settings go back to their defaults, for the next app a run starts. */
    @Override
    public void close() throws IOException {
        System.clearProperty("console.api.url");
        System.clearProperty("console.avatar.url");
        System.clearProperty("console.google.server.client.id");
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStoreType");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        realtime.close();
        server.shutdown();
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.startsWith("/socket.io/")) return realtime.upgrade(request);
        if (!path.startsWith("/api/")) return json(404, error(ApiError.notFound("Not found")));
        Call call = new Call(this, request);
        try {
            Object out;
            synchronized (state) {
                out = router.dispatch(call, request.getMethod(), path.substring("/api/".length()));
            }
            if (out instanceof MockResponse direct) return direct;
            return json(200, out == null ? new JsonObject() : J.tree(out));
        } catch (ApiError e) {
            return json(e.status, error(e));
        } catch (RuntimeException e) {
            return json(500, error(new ApiError(500, "Internal Server Error", String.valueOf(e))));
        }
    }

    private static JsonObject error(ApiError e) {
        return J.obj("statusCode", e.status, "message", e.getMessage(), "error", e.error);
    }

    static MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json")
                .setBody(J.GSON.toJson(body));
    }

    /**
     * Loads a seed: {users: [{email, password, nickname, role}], workspaces: [{name, members: [{email, role}],
     * accounts: [{label, phoneNumber, status, chats: [{name, waChatId, isGroup, messages: [{fromMe, fromWaId, fromName, body}]}]}]}]}.
     */
    public void seed(JsonObject seed) {
        synchronized (state) {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                JsonObject user = state.createUser(J.str(u, "email"), J.str(u, "password"), J.str(u, "nickname"));
                if (u.has("role")) user.addProperty("role", J.str(u, "role"));
            }
            for (JsonElement e : seed.getAsJsonArray("workspaces")) {
                JsonObject w = e.getAsJsonObject();
                JsonObject ws = workspaces.create(J.str(w, "name"), null);
                for (JsonElement m : w.getAsJsonArray("members")) {
                    JsonObject user = state.userByEmail(J.str(m.getAsJsonObject(), "email"));
                    J.child(ws, "_members").add(J.str(user, "id"), J.obj("role", J.str(m.getAsJsonObject(), "role"), "joinedAt", state.iso()));
                }
                for (JsonElement a : w.getAsJsonArray("accounts")) {
                    JsonObject acc = a.getAsJsonObject();
                    JsonObject account = accounts.create(J.str(ws, "id"), J.str(acc, "label"), null);
                    if ("READY".equals(J.str(acc, "status"))) accounts.markReady(account, J.str(acc, "phoneNumber"));
                    JsonArray chatList = acc.has("chats") ? acc.getAsJsonArray("chats") : new JsonArray();
                    for (JsonElement c : chatList) {
                        JsonObject ch = c.getAsJsonObject();
                        JsonObject chat = state.newChat(account, J.str(ch, "waChatId"), J.str(ch, "name"), J.bool(ch, "isGroup"));
                        for (JsonElement m : ch.getAsJsonArray("messages")) {
                            JsonObject msg = m.getAsJsonObject().deepCopy();
                            if (J.bool(msg, "fromMe")) msg.addProperty("ack", 3);
                            state.addMessage(chat, msg);
                        }
                    }
                }
            }
        }
    }
}
