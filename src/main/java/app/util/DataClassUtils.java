package app.util;

/**
 * R8's outlined hash and toString fragments of the realtime event data classes (ChatUpdated,
 * MessageAck, MessageEdited), under the name those classes import; the work is
 * {@link app.text.StringUtils}'s.
 */
public final class DataClassUtils extends app.text.StringUtils {

    private DataClassUtils() {
    }

    /** {@code (hash + Objects.hashCode(value)) * multiplier}, a string field's step of a data class hash. */
    public static int addHash(String value, int hash, int multiplier) {
        return hashString(value, hash, multiplier);
    }

    /** {@code (hash + Boolean.hashCode(value)) * multiplier}, a boolean field's step. */
    public static int addBooleanHash(int hash, int multiplier, boolean value) {
        return mixBoolean(hash, multiplier, value);
    }

    /** Appends the last field and the closing text of a generated toString and returns the text. */
    public static String appendClosing(StringBuilder builder, Object value, String tail) {
        return appendTail(builder, value, tail);
    }
}
