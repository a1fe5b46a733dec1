/*
 * Stands in for the backend's verification of Play Integrity tokens: the real backend has Google
 * decrypt and verify the token, here a token is an HMAC-signed JSON payload checked with KEY.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/** Signs integrity tokens for the Play Integrity shadow and verifies them for the backend. */
public final class Attestation {
    /** Shared by the service shadow and the backend; stands in for Google's token decryption keys. */
    static final byte[] KEY = "stub-play-integrity-key-0123456789".getBytes(StandardCharsets.UTF_8);

    private Attestation() {
    }

    /** base64url(payloadJson) + "." + base64url(HMAC-SHA256(KEY, payloadJson)). */
    public static String sign(String nonce, String packageName, long issuedAtMs) {
        JsonObject payload = new JsonObject();
        payload.addProperty("nonce", nonce);
        payload.addProperty("packageName", packageName);
        payload.addProperty("issuedAt", issuedAtMs);
        byte[] json = payload.toString().getBytes(StandardCharsets.UTF_8);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString(json) + "." + b64.encodeToString(J.hmacSha256(KEY, json));
    }

    /** Null when the token is well-formed, signed with KEY and bound to the expected nonce and package; else the reason. */
    public static String verify(String token, String expectedNonce, String expectedPackage) {
        String[] parts = token == null ? new String[0] : token.split("\\.", -1);
        if (parts.length != 2) {
            return "malformed";
        }
        byte[] json;
        byte[] mac;
        try {
            json = Base64.getUrlDecoder().decode(parts[0]);
            mac = Base64.getUrlDecoder().decode(parts[1]);
        } catch (IllegalArgumentException e) {
            return "malformed";
        }
        if (!MessageDigest.isEqual(mac, J.hmacSha256(KEY, json))) {
            return "bad signature";
        }
        JsonObject payload;
        try {
            payload = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return "malformed";
        }
        String nonce = J.plain(payload, "nonce");
        String packageName = J.plain(payload, "packageName");
        if (nonce == null || packageName == null || J.plain(payload, "issuedAt") == null) {
            return "malformed";
        }
        if (!nonce.equals(expectedNonce)) {
            return "nonce mismatch";
        }
        if (!packageName.equals(expectedPackage)) {
            return "wrong package";
        }
        return null;
    }
}
