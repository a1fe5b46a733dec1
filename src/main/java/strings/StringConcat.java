package strings;

/**
 * The string helpers of {@link app.text.StringUtils} (concat and the rest), under the name some
 * callers import; every method is inherited from there.
 */
public final class StringConcat extends app.text.StringUtils {

    private StringConcat() {
    }
}
