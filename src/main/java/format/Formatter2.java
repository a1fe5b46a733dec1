package format;

/**
 * The string helpers of {@link app.text.StringUtils} under the name {@code app.chat2.AppLanguage}
 * imports, plus the start of a generated toString: a builder already holding the given parts.
 */
public final class Formatter2 extends app.text.StringUtils {

    private Formatter2() {
    }

    /** A StringBuilder holding each part's string form, in order; the caller appends the rest. */
    public static StringBuilder start(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
