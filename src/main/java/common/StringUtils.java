package common;

/**
 * The string and hash helpers of {@link app.text.StringUtils}, under the name some callers
 * import; every method is inherited from there.
 */
public final class StringUtils extends app.text.StringUtils {

    private StringUtils() {
    }
}
