package a3;

/**
 * R8's outlined string and hash fragments of the data classes' {@code toString}/{@code hashCode}, under
 * the name their callers import; the work is {@link app.text.StringUtils}'s.
 */
public final class b_2 extends app.text.StringUtils {

    private b_2() {
    }

    /** {@code (hash + value) * multiplier}, an int field's step of a data class hash. */
    public static int b(int value, int hash, int multiplier) {
        return mixInt(value, hash, multiplier);
    }

    /** A string field's step of a data class hash. */
    public static int d(String value, int hash, int multiplier) {
        return hashString(value, hash, multiplier);
    }

    public static String l(StringBuilder builder, int value, String tail) {
        return appendTail(builder, value, tail);
    }

    public static String m(StringBuilder builder, Object value, String tail) {
        return appendTail(builder, value, tail);
    }

    public static String n(StringBuilder builder, boolean value, String tail) {
        return appendTail(builder, value, tail);
    }

    public static String w(String head, Object value, String tail) {
        return concat(head, value, tail);
    }
}
