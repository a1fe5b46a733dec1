package text;

/**
 * The string and hash helpers of {@link app.text.StringUtils}, under the name some callers
 * import; the two below are the same outlines under the names those callers use.
 */
public final class StringUtils extends app.text.StringUtils {

    private StringUtils() {
    }

    /** Appends value and then tail to builder and returns the whole text (end of a toString). */
    public static String appendAndBuild(StringBuilder builder, Object value, String tail) {
        return appendTail(builder, value, tail);
    }

    /** Joins the three parts in order, e.g. appendCount("Sent", "  ", "1,234") is "Sent  1,234". */
    public static String appendCount(String head, String separator, String count) {
        return concat(head, separator, count);
    }
}
