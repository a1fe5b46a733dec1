/*
 * Part of the stand-in for the console backend. Stands in for Google's signing of ID tokens and the
 * backend's verification of them: the real backend checks Google's RS256 signature against
 * Google's published keys, here a token is a JWT signed with HMAC-SHA256 (HS256) and KEY, in the
 * way Attestation signs integrity tokens.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Base64;

/** Signs Google ID tokens for the Google sign-in stand-in and verifies them for the backend. */
public final class GoogleIdToken {
    /** The issuer Google writes into its ID tokens. */
    public static final String ISSUER = "https://accounts.google.com";
    /** The backend's OAuth client id: the audience a token must be issued for (the app's serverClientId). */
    public static final String CLIENT_ID = "peltato-console-web.apps.googleusercontent.com";
    /** Lifetime of a token, as Google's (one hour). */
    public static final long TTL_SECONDS = 3600;
    /** Shared by the sign-in stand-in and the backend; stands in for Google's signing keys. */
    static final byte[] KEY = "stub-google-id-token-key-0123456789".getBytes(StandardCharsets.UTF_8);

    private GoogleIdToken() {
    }

    /** An ID token for the Google account [sub] issued now for [audience]: base64url(header).base64url(claims).base64url(HMAC). */
    public static String sign(String sub, String email, String name, String audience) {
        return sign(sub, email, name, audience, Instant.now());
    }

    public static String sign(String sub, String email, String name, String audience, Instant issuedAt) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", ISSUER);
        claims.addProperty("azp", audience);
        claims.addProperty("aud", audience);
        claims.addProperty("sub", sub);
        claims.addProperty("email", email);
        claims.addProperty("email_verified", true);
        claims.addProperty("name", name);
        claims.addProperty("iat", issuedAt.getEpochSecond());
        claims.addProperty("exp", issuedAt.getEpochSecond() + TTL_SECONDS);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String signingInput = b64.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return signingInput + "." + b64.encodeToString(J.hmacSha256(KEY, signingInput.getBytes(StandardCharsets.US_ASCII)));
    }

    /** The claims of a well-formed token signed with KEY by Google's issuer and not expired; else null. */
    public static JsonObject verify(String token) {
        return verify(token, Instant.now());
    }

    /** As {@link #verify(String)}, with expiry judged at [now] (the backend passes its own clock). */
    public static JsonObject verify(String token, Instant now) {
        String[] parts = token == null ? new String[0] : token.trim().split("\\.", -1);
        if (parts.length != 3) return null;
        JsonObject header;
        JsonObject claims;
        byte[] mac;
        try {
            header = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8)).getAsJsonObject();
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            mac = Base64.getUrlDecoder().decode(parts[2]);
        } catch (RuntimeException e) {
            return null;
        }
        if (!"HS256".equals(J.plain(header, "alg"))) return null;
        byte[] signingInput = (parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII);
        if (!MessageDigest.isEqual(mac, J.hmacSha256(KEY, signingInput))) return null;
        if (!ISSUER.equals(J.plain(claims, "iss")) && !"accounts.google.com".equals(J.plain(claims, "iss"))) return null;
        if (J.plain(claims, "sub") == null || J.plain(claims, "aud") == null) return null;
        long exp;
        try {
            exp = Long.parseLong(J.plain(claims, "exp"));
        } catch (RuntimeException e) {
            return null;
        }
        if (now.getEpochSecond() >= exp) return null;
        return claims;
    }
}
