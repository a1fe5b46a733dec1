/*
 * Names entries in the Android keystore under a base alias and returns the AES key stored there,
 * creating one on first use. aliasFor checks a key and appends it to the alias, and getOrCreateKey
 * works on the bare alias. The two-argument constructor appends "_" to the name when mode is 2.
 */
package session;

import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import kotlin.jvm.internal.Intrinsics;

import strings.Formatter2;

public final class SessionKeyStore {
    public final String alias;

    public SessionKeyStore() {
        this.alias = "peltato_session";
    }

    /**
     * Accepts only a non-empty string of letters and digits and prefixes the alias, e.g. "abc1"
     * under the default alias gives "peltato_sessionabc1".
     */
    public String aliasFor(Object key) {
        String text = key.toString();
        // An empty string, or a null returned by toString, is rejected before the character scan.
        if (text == null || text.length() == 0) {
            throw new IllegalArgumentException(Formatter2.concat("Invalid key: ", text));
        }
        int i = 0;
        boolean valid = false;
        while (true) {
            // Walks the string by code point, so characters outside the Basic Multilingual Plane
            // are checked as one character. The first character that is neither a letter nor a
            // digit stops the walk with valid left false.
            if (i < text.length()) {
                int codePoint = text.codePointAt(i);
                if (!Character.isLetterOrDigit(codePoint)) {
                    break;
                }
                i += Character.charCount(codePoint);
            } else {
                valid = true;
                break;
            }
        }
        if (!valid) {
            throw new IllegalArgumentException(Formatter2.concat("Invalid key: ", text));
        }
        return this.alias + text;
    }

    /**
     * Synchronized so concurrent callers cannot both find no key and each generate one.
     */
    public synchronized SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException,
            CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android keystore is loaded with a null parameter because it needs no password or
        // stream.
        keyStore.load(null);
        Key key = keyStore.getKey(this.alias, null);
        // An entry that is not a SecretKey is treated as missing, so a new key is generated under
        // the alias.
        SecretKey secretKey = key instanceof SecretKey ? (SecretKey) key : null;
        if (secretKey != null) {
            return secretKey;
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // Purpose 3 combines encrypt and decrypt. The key is 256-bit AES for GCM without padding.
        keyGenerator.init(new KeyGenParameterSpec.Builder(this.alias, 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build());
        SecretKey generatedKey = keyGenerator.generateKey();
        Intrinsics.checkNotNullExpressionValue(generatedKey, "generateKey(...)");
        return generatedKey;
    }

    public SessionKeyStore(String name, int mode) {
        switch (mode) {
            case 2:
                // Mode 2 appends "_" to the name, giving for example "name_", and any other mode
                // keeps the name as given.
                this.alias = name.concat("_");
                return;
            default:
                this.alias = name;
                return;
        }
    }
}
