package formatting;

/**
 * The string helpers of {@link app.text.StringUtils} under the name some callers import, plus
 * {@link #format}: a head, an int value and a tail joined into one string.
 */
public final class Formatter2 extends app.text.StringUtils {

    private Formatter2() {
    }

    /** head + value + tail, e.g. ("Toast(res=", 5, ")") gives "Toast(res=5)". */
    public static String format(String head, int value, String tail) {
        return head + value + tail;
    }
}
