package u;

/**
 * R8's outlined string fragments of the data classes' {@code toString}, under the name their callers
 * import; the work is {@link app.text.StringUtils}'s.
 */
public final class t_2 extends app.text.StringUtils {

    private t_2() {
    }

    public static String c(String head, Object value, String tail) {
        return concat(head, value, tail);
    }

    public static String d(String head, Object value) {
        return concat(head, value);
    }

    public static String e(String head, Object first, String middle, Object second, String tail) {
        return concat(head, first, middle, second, tail);
    }

    /** The start of a longer {@code toString}, left open for the caller's next fields. */
    public static StringBuilder f(String head, Object first, String middle, Object second, String tail) {
        return new StringBuilder(head).append(first).append(middle).append(second).append(tail);
    }
}
