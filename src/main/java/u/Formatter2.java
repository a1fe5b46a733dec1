package u;

/**
 * The string and hash helpers of {@link app.text.StringUtils}, under the name some callers import
 * (the send region page's confirm text), with the one they add.
 */
public final class Formatter2 extends app.text.StringUtils {

    private Formatter2() {
    }

    /** text with head in front of it, e.g. " " and "3 queued" give " 3 queued". */
    public static String prefix(String head, String text) {
        return head.concat(text);
    }
}
