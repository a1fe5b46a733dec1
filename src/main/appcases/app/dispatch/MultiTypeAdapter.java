package app.dispatch;


import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import session.ExpiredSession;
import session.LegacyToken;
import session.NoSession;
import session.SealedToken;
import session.SessionKeyStore;
import session.SessionToken;

/**
 * The app's own cases of the R8-merged class app.dispatch.MultiTypeAdapter: kind 8 (the session
 * token's AES-GCM encryption) and kind 29 (the template repository handed to the search view
 * model). The other cases of that class are copies of library internals (appcompat menus,
 * CameraX, okhttp, DataStore, Play services and the app-update library's provider chain) that no
 * library exposes, so it stays in the tree but out of the build (README); its app cases are built
 * from this class, which the callers import instead.
 */
public class MultiTypeAdapter {
    /** Selects the case: 8 or 29. */
    public final int kind;
    /** The key store (8) or the template repository (29). */
    public final Object target;

    public MultiTypeAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MultiTypeAdapter(app.auth.ApiClientHolder target) {
        this.kind = 29;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "templateRepository");
        this.target = target;
    }

    // Stored tokens are either plain text or "enc1:" followed by Base64 of IV (12 bytes) and AES-GCM ciphertext
    public SessionToken decryptToken(String stored) {
        // Null and empty both give MissingToken.
        if (stored != null && stored.length() != 0) {
            // Values without the prefix are returned as PlainToken unchanged.
            if (!kotlin.text.StringsKt.startsWith(stored, "enc1:", false)) {
                return new LegacyToken(stored);
            }
            SessionKeyStore tokenCipher = (SessionKeyStore) target;
            String payload = kotlin.text.StringsKt.removePrefix(stored, (CharSequence) "enc1:");
            Object result;
            try {
                byte[] bytes = Base64.decode(payload, Base64.NO_WRAP);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // The first 12 bytes are the IV and a 128-bit tag is expected, matching what
                // encryptToken writes. A payload shorter than 12 bytes makes the spec constructor
                // throw, which ends as UnreadableToken.
                cipher.init(Cipher.DECRYPT_MODE, tokenCipher.getOrCreateKey(), new GCMParameterSpec(128, bytes, 0, 12));
                byte[] plain = cipher.doFinal(bytes, 12, bytes.length - 12);
                Charset charset = kotlin.text.Charsets.UTF_8;
                result = new String(plain, charset);
            } catch (Throwable error) {
                // Any failure, including bad Base64, a wrong key or a tag mismatch, is wrapped by
                // kotlin.ResultKt.createFailure instead of propagating.
                result = kotlin.ResultKt.createFailure(error);
            }
            String decrypted = (String) (result instanceof kotlin.Result.Failure ? null : result);
            // A decryption that yields an empty string is reported as unreadable too.
            if (decrypted != null && decrypted.length() > 0) {
                return new SealedToken(decrypted);
            }
            return ExpiredSession.INSTANCE;
        }
        return NoSession.INSTANCE;
    }

    public String encryptToken(String token) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
        SessionKeyStore tokenCipher = (SessionKeyStore) target;
        Object result;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed, so the cipher generates one, and it is read back below.
            // decryptToken assumes that IV is 12 bytes.
            cipher.init(Cipher.ENCRYPT_MODE, tokenCipher.getOrCreateKey());
            byte[] bytes = token.getBytes(kotlin.text.Charsets.UTF_8);
            byte[] encrypted = cipher.doFinal(bytes);
            byte[] iv = cipher.getIV();
            // Layout is IV then ciphertext with tag. A token encoding to 5 bytes gives 12 + 5 + 16
            // = 33 bytes, which is 44 Base64 characters after the prefix.
            byte[] combined = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, combined, iv.length, encrypted.length);
            result = Base64.encodeToString(combined, Base64.NO_WRAP);
        } catch (Throwable error) {
            result = kotlin.ResultKt.createFailure(error);
        }
        String encoded = (String) (result instanceof kotlin.Result.Failure ? null : result);
        // Any failure returns null rather than throwing.
        return encoded != null ? "enc1:".concat(encoded) : null;
    }
}
