package app.text;

/**
 * The string helpers of {@link StringUtils} (concat and the rest), under the name some callers
 * import; every method is inherited from there.
 */
public final class Formatter2 extends StringUtils {

    private Formatter2() {
    }
}
