package app.format;

/**
 * The string helpers of {@link app.text.StringUtils} under the name some callers import, plus the
 * start of a toString: a builder already holding the given parts in order.
 */
public final class Formatter2 extends app.text.StringUtils {

    private Formatter2() {
    }

    /** A StringBuilder holding each part's string form, one after another. */
    public static StringBuilder builderOf(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
