package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** JSON helpers of the backend stand-in. Entities are kept as Gson objects in the shape of the app's models; keys that start with "_" are the stand-in's own and never leave it. */
public final class J {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private J() {
    }

    /** An object from alternating keys and values (String, Number, Boolean, JsonElement, collections, null). */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], tree(keysAndValues[i + 1]));
        }
        return o;
    }

    public static JsonElement tree(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement e) return e;
        if (value instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object v : c) a.add(tree(v));
            return a;
        }
        if (value instanceof Map<?, ?> m) {
            JsonObject o = new JsonObject();
            m.forEach((k, v) -> o.add(String.valueOf(k), tree(v)));
            return o;
        }
        return GSON.toJsonTree(value);
    }

    /** A deep copy without the stand-in's own "_" keys: what an answer may show. */
    public static JsonElement pub(JsonElement e) {
        if (e instanceof JsonObject o) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                if (!en.getKey().startsWith("_")) copy.add(en.getKey(), pub(en.getValue()));
            }
            return copy;
        }
        if (e instanceof JsonArray a) {
            JsonArray copy = new JsonArray();
            for (JsonElement v : a) copy.add(pub(v));
            return copy;
        }
        return e == null ? JsonNull.INSTANCE : e;
    }

    public static JsonArray pubAll(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(pub(o));
        return a;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    public static long num(JsonObject o, String key, long fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsLong();
    }

    public static JsonObject child(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e instanceof JsonObject c) return c;
        JsonObject c = new JsonObject();
        o.add(key, c);
        return c;
    }

    public static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e instanceof JsonArray a) return a;
        JsonArray a = new JsonArray();
        o.add(key, a);
        return a;
    }

    public static JsonObject ok() {
        return obj("ok", true);
    }

    /** The value as text when it is a plain value (not an object, array or null); else null. */
    public static String plain(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    public static byte[] hmacSha256(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
