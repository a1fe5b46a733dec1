package app.chat2;

public abstract class TextSanitizer {
    public static final kotlin.text.Regex nonPrintablePattern = new kotlin.text.Regex("[^\\x20-\\x7E]");
    public static final kotlin.text.Regex whitespacePattern = new kotlin.text.Regex("\\s+");

    /**
     * Replaces non-printable characters with spaces, collapses whitespace, trims,
     * and treats a literal `unknown` value (any case) as absent.
     */
    public static String cleanText(String str) {
        // null is treated as empty.
        if (str == null) {
            str = "";
        }
        // This runs before collapsing, so replaced characters merge with nearby whitespace. A tab,
        // "Abéc" and a newline end as "Ab c".
        String sanitized = nonPrintablePattern.replace(str, " ");
        String collapsed = kotlin.text.StringsKt.trim(whitespacePattern.replace(sanitized, " ")).toString();
        if (kotlin.text.StringsKt.equals(collapsed, "unknown", true)) {
            collapsed = null;
        }
        // Any form of "unknown" yields "".
        return collapsed == null ? "" : collapsed;
    }
}
