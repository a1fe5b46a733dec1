package app.codec;

import java.nio.charset.StandardCharsets;

/** The Base64 alphabet (RFC 4648, section 4) the app's encoder (AccountFormHelpers) writes with. */
public final class Base64Tables {
    private Base64Tables() {
    }

    /** Index 0..63 to its Base64 character, as an ASCII byte. */
    public static final byte[] ENCODE_TABLE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);
}
