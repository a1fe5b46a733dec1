package app.text.match;

/**
 * The string helpers of {@link app.text.StringUtils} (join, concat and the rest), under the name
 * some callers use; every method is inherited from there.
 */
public final class Strings extends app.text.StringUtils {

    private Strings() {
    }
}
