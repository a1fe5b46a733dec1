package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.HashMap;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** One request to the backend stand-in: its path parameters, query, JSON body and the signed-in user. */
public final class Call {
    public final ConsoleBackend backend;
    public final State state;
    public final RecordedRequest request;
    public final Map<String, String> params = new HashMap<>();
    private final HttpUrl url;
    private JsonElement body;
    private boolean bodyRead;
    private JsonObject session;

    Call(ConsoleBackend backend, RecordedRequest request) {
        this.backend = backend;
        this.state = backend.state;
        this.request = request;
        this.url = request.getRequestUrl();
    }

    /** A path parameter, such as "id" of accounts/{id}. */
    public String param(String name) {
        return params.get(name);
    }

    public String query(String name) {
        String v = url.queryParameter(name);
        return v == null || v.isEmpty() ? null : v;
    }

    public int queryInt(String name, int fallback) {
        String v = query(name);
        try {
            return v == null ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest(name + " must be a number");
        }
    }

    public boolean queryBool(String name) {
        String v = query(name);
        return "true".equals(v) || "1".equals(v);
    }

    public String header(String name) {
        return request.getHeader(name);
    }

    /** The raw body text. */
    public String text() {
        return request.getBody().clone().readUtf8();
    }

    public JsonElement json() {
        if (!bodyRead) {
            bodyRead = true;
            String t = text();
            try {
                body = t.isBlank() ? new JsonObject() : JsonParser.parseString(t);
            } catch (RuntimeException e) {
                throw ApiError.badRequest("body is not JSON");
            }
        }
        return body;
    }

    /** The body as an object ({} when empty). */
    public JsonObject body() {
        JsonElement e = json();
        if (!(e instanceof JsonObject o)) throw ApiError.badRequest("body must be an object");
        return o;
    }

    /** A body field, trimmed, or null when missing or blank. */
    public String opt(String field) {
        String v = J.str(body(), field);
        return v == null || v.isBlank() ? null : v.trim();
    }

    /** A body field that must be given. */
    public String need(String field) {
        String v = opt(field);
        if (v == null) throw ApiError.badRequest(field + " is required");
        return v;
    }

    /** The session of the bearer token, or null when none or not valid. */
    public JsonObject sessionOrNull() {
        if (session == null) {
            String auth = header("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) session = state.sessionByToken(auth.substring(7).trim());
        }
        return session;
    }

    /** The session of the bearer token; a 401 without one. */
    public JsonObject session() {
        JsonObject s = sessionOrNull();
        if (s == null) throw ApiError.unauthorized("Not signed in");
        return s;
    }

    /** The signed-in user; a 401 without a valid session. */
    public JsonObject user() {
        return state.users.get(J.str(session(), "_userId"));
    }

    public String userId() {
        return J.str(session(), "_userId");
    }
}
